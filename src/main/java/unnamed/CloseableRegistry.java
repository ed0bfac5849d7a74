package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CloseableRegistry {
    public final ik cache = new ik(24);
    public final LinkedHashMap valueMap = new LinkedHashMap();
    public final LinkedHashSet uniqueItems = new LinkedHashSet();
    public volatile boolean closed;

    /**
     * Null is ignored. A failure while closing is rethrown as an unchecked RuntimeException.
     */
    public static void closeQuietly(AutoCloseable autoCloseable) {
        if (autoCloseable != null) {
            try {
                IdGenerator.closeResource(autoCloseable);
            } catch (Exception e2) {
                throw new RuntimeException(e2);
            }
        }
    }
}
