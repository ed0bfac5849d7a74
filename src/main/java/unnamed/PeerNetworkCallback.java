package unnamed;

import android.net.ConnectivityManager;

/**
 * The network callback of one peer's Wi-Fi Aware data path.
 */
public final class PeerNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final WifiAwarePeer peer;

    public PeerNetworkCallback(WifiAwarePeer peer) {
        this.peer = peer;
    }
}
