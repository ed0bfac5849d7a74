package unnamed;

import android.app.Application;

/**
 * A step posted while an activity is recreated: kind 1 hands the token to the callbacks, kind 2
 * unregisters the callbacks from the application.
 */
public final class DeferredTask implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public DeferredTask(Object first, Object second, int kind, boolean unused) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((LifecycleCallbacks) first).token = second;
        } else {
            ((Application) first).unregisterActivityLifecycleCallbacks((LifecycleCallbacks) second);
        }
    }
}
