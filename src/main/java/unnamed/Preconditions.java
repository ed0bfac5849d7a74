package unnamed;

import android.os.Looper;

/**
 * Checks made before listeners are told anything.
 */
public final class Preconditions {
    private Preconditions() {
    }

    /** Listeners are told only on the main thread. */
    public static void ensure() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Listeners must be told on the main thread");
        }
    }
}
