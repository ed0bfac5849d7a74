package unnamed;

/**
 * Something that can be paused; DispatchRunnable kind 10 unpauses it.
 */
public interface Controller {
    void setPaused(boolean paused);
}
