/*
 * Calls every observer in list order with each event it is given.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Forwards each lifecycle event to its observers.
 */
public final class LifecycleRegistry {
    public final ArrayList<Consumer<LifecycleEvent>> observers = new ArrayList<>();

    /**
     * An observer that adds or removes observers here makes the iterator throw.
     */
    public void handleLifecycleEvent(LifecycleEvent event) {
        for (Consumer<LifecycleEvent> observer : observers) {
            observer.accept(event);
        }
    }
}
