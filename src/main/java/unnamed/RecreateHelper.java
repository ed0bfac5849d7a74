package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Reflective look-ups that recreate an activity below API 28 (DispatchRunnable kind 0). Each is
 * null where the platform lacks it; a failed look-up is swallowed.
 */
public final class RecreateHelper {
    /** Posts the steps of a recreate on the main thread. */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /** ActivityThread.requestRelaunchActivity, looked up on API 26 and 27 only. */
    public static final Method method;
    /** ActivityThread.performStopActivity(IBinder, boolean, String), below API 28. */
    public static final Method field;
    /** ActivityThread.performStopActivity(IBinder, boolean), the older form, below API 28. */
    public static final Method fallbackField;
    /** Activity.mToken: the token an activity keeps across its relaunch. */
    public static final Field tokens;
    /** Activity.mMainThread: the activity's ActivityThread. */
    public static final Field activityThreads;

    static {
        int sdk = Build.VERSION.SDK_INT;
        Class<?> thread = null;
        try {
            thread = Class.forName("android.app.ActivityThread");
        } catch (Throwable e) {
            // stays null
        }
        boolean old = sdk < 28 && thread != null;
        method = (sdk == 26 || sdk == 27) && thread != null ? lookUp(thread, "requestRelaunchActivity",
                IBinder.class, List.class, List.class, int.class, boolean.class, Configuration.class,
                Configuration.class, boolean.class, boolean.class) : null;
        field = old ? lookUp(thread, "performStopActivity", IBinder.class, boolean.class, String.class) : null;
        fallbackField = old ? lookUp(thread, "performStopActivity", IBinder.class, boolean.class) : null;
        tokens = activityField("mToken");
        activityThreads = activityField("mMainThread");
    }

    private RecreateHelper() {
    }

    private static Method lookUp(Class<?> type, String name, Class<?>... parameters) {
        try {
            Method found = type.getDeclaredMethod(name, parameters);
            found.setAccessible(true);
            return found;
        } catch (Throwable e) {
            return null;
        }
    }

    private static Field activityField(String name) {
        try {
            Field found = Activity.class.getDeclaredField(name);
            found.setAccessible(true);
            return found;
        } catch (Throwable e) {
            return null;
        }
    }
}
