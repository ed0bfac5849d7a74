package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Collection helpers.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** A list holding only element. */
    public static <T> List<T> singleton(T element) {
        return Collections.singletonList(element);
    }
}
