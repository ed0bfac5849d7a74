package unnamed;

/**
 * One queued action of a PendingDispatch.
 */
public final class DispatchEntry {
    public final Runnable action;

    public DispatchEntry(Runnable action) {
        this.action = action;
    }
}
