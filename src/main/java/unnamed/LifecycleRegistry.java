package unnamed;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Keeps the last lifecycle event handled and forwards each event to its observers.
 */
public final class LifecycleRegistry {
    public LifecycleEvent current;
    public final ArrayList<Consumer<LifecycleEvent>> observers = new ArrayList<>();

    public void handleLifecycleEvent(LifecycleEvent event) {
        current = event;
        for (Consumer<LifecycleEvent> observer : observers) {
            observer.accept(event);
        }
    }
}
