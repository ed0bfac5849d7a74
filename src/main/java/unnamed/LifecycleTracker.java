package unnamed;

/**
 * Counts started and resumed activities; DispatchRunnable kind 11 sends the pause and stop that
 * follow when the counts fall to zero.
 */
public final class LifecycleTracker {
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry();
    public int startedCount;
    public int resumedCount;
    public boolean paused = true;
    public boolean stopped = true;
}
