package unnamed;

/**
 * A value that may be set from any thread as pending; publish (DispatchRunnable kind 6) makes the
 * latest pending value the published one.
 */
public final class Publisher {
    public volatile Object pending;
    public volatile Object value;

    public void publish() {
        value = pending;
        pending = null;
    }
}
