package unnamed;

/**
 * Process-wide state flags.
 */
public final class Flags {
    /** True while the app's background work is running. */
    public static volatile boolean running;

    private Flags() {
    }
}
