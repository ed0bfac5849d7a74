package unnamed;

import java.io.Flushable;

/**
 * Holds a writer that DispatchRunnable kind 9 flushes.
 */
public final class Flusher {
    public final FlushWriter writer;

    public Flusher(FlushWriter writer) {
        this.writer = writer;
    }

    /** A writer whose flush throws no checked exception. */
    public interface FlushWriter {
        void flush();
    }
}
