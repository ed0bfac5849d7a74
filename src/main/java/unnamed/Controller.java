package unnamed;

/**
 * Holds a paused flag; DispatchRunnable kind 10 unpauses it.
 */
public final class Controller {
    public volatile boolean paused;

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
