package unnamed;

import java.io.PrintWriter;

/**
 * Holds a writer that DispatchRunnable kind 9 flushes.
 */
public final class Flusher {
    public final PrintWriter writer;

    public Flusher(PrintWriter writer) {
        this.writer = writer;
    }
}
