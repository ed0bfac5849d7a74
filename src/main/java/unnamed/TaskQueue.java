package unnamed;

import java.util.ArrayDeque;

/**
 * Tasks kept until DispatchRunnable kind 2 flushes them, in order.
 */
public final class TaskQueue {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    /** Runs the queued tasks in order, taking each off the queue first. */
    public static void flush(TaskQueue queue) {
        Runnable task;
        while ((task = queue.tasks.poll()) != null) {
            task.run();
        }
    }
}
