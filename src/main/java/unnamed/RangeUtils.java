package unnamed;

/**
 * Integer ranges.
 */
public final class RangeUtils {
    private RangeUtils() {
    }

    /** The range from start up to, not including, end. */
    public static IntRange until(int start, int end) {
        return new IntRange(start, end - 1);
    }

    /** An inclusive range of ints. */
    public static final class IntRange {
        public final int first;
        public final int last;

        public IntRange(int first, int last) {
            this.first = first;
            this.last = last;
        }
    }
}
