/*
 * Keeps a registry of closeables that close() releases once, under the registry's lock, keyed
 * entries first and then the unkeyed list, before running the overridable onCleared hook.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public abstract class CloseableViewModel {
    public final CloseableRegistry closeables = new CloseableRegistry();

    /**
     * Closes all registered closeables once, then calls {@link #onCleared()}.
     *
     * @see #onCleared()
     */
    public final void close() {
        CloseableRegistry closeableRegistry = this.closeables;
        // The flag is set before the lock is taken, so a repeated close() skips the release step
        // but still calls onCleared below.
        if (closeableRegistry != null && !closeableRegistry.isClosed) {
            closeableRegistry.isClosed = true;
            synchronized (closeableRegistry.lock) {
                for (AutoCloseable closeable : (Collection<AutoCloseable>) closeableRegistry.keyedCloseables.values()) {
                    CloseableRegistry.closeResource(closeable);
                }
                Iterator iterator = closeableRegistry.closeables.iterator();
                while (iterator.hasNext()) {
                    CloseableRegistry.closeResource((AutoCloseable) iterator.next());
                }
                // Only the unkeyed list is emptied; keyed entries stay in their map after they are
                // closed.
                closeableRegistry.closeables.clear();
            }
        }
        onCleared();
    }

    /**
     * Called at the end of {@link #close()}.
     */
    public void onCleared() {
    }
}
