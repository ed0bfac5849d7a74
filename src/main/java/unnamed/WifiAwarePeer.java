package unnamed;

import android.net.ConnectivityManager;

/**
 * A Wi-Fi Aware peer: its id and the callback of its data path, once requested.
 */
public final class WifiAwarePeer {
    public final String deviceId;
    public ConnectivityManager.NetworkCallback networkCallback;

    public WifiAwarePeer(String deviceId) {
        this.deviceId = deviceId;
    }
}
