package unnamed;

import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflective look-ups that recreate an activity below API 28 (DispatchRunnable kind 0).
 */
public final class RecreateHelper {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Method method;
    public static Method field;
    public static Method fallbackField;
    public static Field tokens;
    public static Field activityThreads;

    private RecreateHelper() {
    }
}
