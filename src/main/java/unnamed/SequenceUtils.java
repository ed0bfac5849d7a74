package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Sequence helpers.
 */
public final class SequenceUtils {
    private SequenceUtils() {
    }

    /** All the sequence's values, in order. */
    public static <T> List<T> toList(Iterable<T> sequence) {
        List<T> list = new ArrayList<>();
        for (T value : sequence) {
            list.add(value);
        }
        return list;
    }
}
