package unnamed;

/**
 * Something that publishes its pending state when DispatchRunnable kind 6 runs it.
 */
public interface Publisher {
    void publish();
}
