package unnamed;

/**
 * Owns listeners; DispatchRunnable kind 8 checks preconditions when it has any.
 */
public final class ListOwner {
    public final Iterable<?> listeners;

    public ListOwner(Iterable<?> listeners) {
        this.listeners = listeners;
    }
}
