/*
 * Holds a lock, an insertion-ordered map and set of closeables, and a closed flag; closeResource
 * closes one resource through IdGenerator.closeResource.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CloseableRegistry {
    public final LockObject lock = new LockObject(24);
    public final LinkedHashMap keyedCloseables = new LinkedHashMap();
    public final LinkedHashSet closeables = new LinkedHashSet();
    /**
     * Volatile, so a write from one thread is seen by reads on others.
     */
    public volatile boolean isClosed;

    public static void closeResource(AutoCloseable autoCloseable) {
        // A null resource is skipped.
        if (autoCloseable != null) {
            try {
                IdGenerator.closeResource(autoCloseable);
            } catch (Exception e2) {
                // Any Exception from closing is rethrown wrapped in an unchecked RuntimeException.
                throw new RuntimeException(e2);
            }
        }
    }
}
