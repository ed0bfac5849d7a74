package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Conversions between collection types.
 */
public final class CollectionConversions {
    private CollectionConversions() {
    }

    /** The distinct elements, in their first order. */
    public static <T> Set<T> toSet(Collection<T> elements) {
        return new LinkedHashSet<>(elements);
    }
}
