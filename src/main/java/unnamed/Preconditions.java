package unnamed;

/**
 * Checks made before listeners are told anything.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void ensure() {
    }
}
