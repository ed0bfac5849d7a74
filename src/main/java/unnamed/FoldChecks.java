package unnamed;

/**
 * Failure of fold step 7, which expects its accumulator to stay null.
 */
public final class FoldChecks {
    private FoldChecks() {
    }

    /** Throws IllegalStateException: the accumulator of fold step 7 was not null. */
    public static void failNonNullAccumulator() {
        throw new IllegalStateException("fold step 7 expects a null accumulator");
    }
}
