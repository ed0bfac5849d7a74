package unnamed;

/**
 * Failure of fold step 7, which expects its accumulator to stay null.
 */
public final class a0 {
    private a0() {
    }

    /** Throws IllegalStateException: the accumulator of fold step 7 was not null. */
    public static void b() {
        throw new IllegalStateException("fold step 7 expects a null accumulator");
    }
}
