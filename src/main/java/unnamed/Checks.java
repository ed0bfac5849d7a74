package unnamed;

/**
 * Failure helpers for states that the code does not support.
 */
public final class Checks {
    private Checks() {
    }

    /** Throws IllegalStateException with message followed by value. */
    public static void fail(Object value, String message) {
        throw new IllegalStateException(message + value);
    }
}
