package unnamed;

/**
 * A task waiting to run once; DispatchRunnable kind 1 runs it and clears it.
 */
public final class PendingTask {
    public Runnable task;

    public PendingTask(Runnable task) {
        this.task = task;
    }
}
