package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows one activity's relaunch below API 28. An old activity recreated while in the background
 * is destroyed and its new instance pauses without ever stopping; once that pause is seen, the
 * missing stop is queued through RecreateHelper's performStopActivity look-up.
 */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /** The relaunched activity's token, handed over by DeferredTask kind 1; cleared once used. */
    public Object token;
    private Activity activity;
    private boolean started;
    private boolean destroyed;
    private boolean stopQueued;

    public LifecycleCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // the old instance started after the recreate was asked for: it needs no forced stop
        if (activity == this.activity) {
            started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (destroyed && !stopQueued && !started && queueStop(activity)) {
            stopQueued = true;
            token = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == this.activity) {
            this.activity = null;
            destroyed = true;
        }
    }

    /** Queues the stop when activity is the new instance (it keeps the token); true when queued. */
    private boolean queueStop(Activity activity) {
        try {
            Object activityToken = RecreateHelper.tokens.get(activity);
            if (activityToken == null || activityToken != token) {
                return false;
            }
            Object activityThread = RecreateHelper.activityThreads.get(activity);
            RecreateHelper.handler.postAtFrontOfQueue(() -> {
                try {
                    if (RecreateHelper.field != null) {
                        RecreateHelper.field.invoke(activityThread, activityToken, false, "recreate");
                    } else {
                        RecreateHelper.fallbackField.invoke(activityThread, activityToken, false);
                    }
                } catch (Throwable e) {
                    // a private platform method: its failures are swallowed
                }
            });
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
