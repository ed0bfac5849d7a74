package unnamed;

import java.util.Collection;

/**
 * Collection sizing helper.
 */
public final class Collections2 {
    private Collections2() {
    }

    /** The iterable's size when it is a collection, else 10, as a capacity hint. */
    public static int sizeOrDefault(Iterable<?> iterable) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }
}
