package unnamed;

import android.app.Application;

/**
 * A step posted while an activity is recreated (DispatchRunnable kind 0): kind 1 hands the token
 * (second) to the callbacks (first); kind 2 unregisters the callbacks (second) from the
 * application (first).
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
