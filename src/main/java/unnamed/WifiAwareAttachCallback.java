/*
 * Reports the outcome of a Wi-Fi Aware attach: on success the session goes into WifiAwareHelper's
 * static field and the completer receives true, and on failure it receives false.
 */
package unnamed;

import android.net.wifi.aware.AttachCallback;
import android.net.wifi.aware.WifiAwareSession;

public final class WifiAwareAttachCallback extends AttachCallback {
    public final ResultCallback completer;

    public WifiAwareAttachCallback(ResultCallback completer) {
        this.completer = completer;
    }

    public final void onAttached(WifiAwareSession session) {
        // The session is stored before true is reported, so code run from onResult sees the new
        // session.
        WifiAwareHelper.wifiAwareSession = session;
        this.completer.onResult(true);
    }

    public final void onAttachFailed() {
        this.completer.onResult(false);
    }
}
