package unnamed;

/**
 * Receives lifecycle events.
 */
public interface LifecycleRegistry {
    void handleLifecycleEvent(LifecycleEvent event);
}
