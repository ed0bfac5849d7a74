package unnamed;

import android.util.Log;

/**
 * Writes the app's problem reports to the log.
 */
public final class AppLog {
    private static final String TAG = "AppLog";

    private AppLog() {
    }

    /** Logs the message as a warning. */
    public static void report(String message) {
        Log.w(TAG, message);
    }
}
