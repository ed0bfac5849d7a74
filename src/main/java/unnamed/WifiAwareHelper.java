package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.NetworkSpecifier;
import android.net.wifi.aware.PeerHandle;
import android.net.wifi.aware.PublishDiscoverySession;
import android.net.wifi.aware.SubscribeDiscoverySession;
import android.net.wifi.aware.WifiAwareManager;
import android.net.wifi.aware.WifiAwareSession;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Static, process-wide state for one Wi-Fi Aware attach, shared by every caller.
 */
public final class WifiAwareHelper {

  public static final Handler mainHandler = new Handler(Looper.getMainLooper());
  public static final ExecutorService executor = Executors.newCachedThreadPool();

  public static Context appContext;
  public static WifiAwareSession wifiAwareSession;

  public static SessionCallback sessionCallback;

  // deviceId -> peer
  public static final ConcurrentHashMap<String, WifiAwarePeer> peersById = new ConcurrentHashMap<>();
  public static final HashMap<PeerHandle, WifiAwarePeer> peersByHandle = new HashMap<>();

  public static PublishDiscoverySession publishSession;
  public static SubscribeDiscoverySession subscribeSession;
  public static String serviceName = "";

  public static int peerIdCounter;

  // Delivers the event on the main thread
  public static final void dispatchEvent(String name, Map map) {
    EventRunnable runnable = new EventRunnable(name, 12, map);
    mainHandler.post(runnable);
  }

  /**
   * A handle seen before returns the same peer. A new handle gets the next counter id, which is
   * never reused, and is registered in both maps.
   */
  public static final WifiAwarePeer getOrCreatePeer(PeerHandle peerHandle) {
    WifiAwarePeer existing = peersByHandle.get(peerHandle);
    if (existing != null) {
      return existing;
    }
    String deviceId = IdGenerator.concat("aw", peerIdCounter++);
    WifiAwarePeer peer = new WifiAwarePeer(deviceId);
    peersById.put(deviceId, peer);
    peersByHandle.put(peerHandle, peer);
    return peer;
  }

  // Requests a Wi-Fi Aware network for the peer unless one was already requested
  public static final void requestDataPath(WifiAwarePeer peer, NetworkSpecifier specifier) {
    // The callback is stored before requestNetwork, so repeat calls do nothing. It stays set even
    // if the request throws, so that peer is never requested again.
    if (peer.networkCallback == null) {
      Context context = appContext;
      ConnectivityManager cm = null;
      Object systemService;
      if (context != null) {
        systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
      } else {
        systemService = null;
      }
      if (systemService instanceof ConnectivityManager) {
        cm = (ConnectivityManager) systemService;
      }
      // Without a context or ConnectivityManager nothing is stored, so a later call can still
      // request.
      if (cm != null) {
        NetworkRequest request = new NetworkRequest.Builder()
          .addTransportType(NetworkCapabilities.TRANSPORT_WIFI_AWARE)
          .setNetworkSpecifier(specifier)
          .build();
        PeerNetworkCallback callback = new PeerNetworkCallback(peer);
        peer.networkCallback = callback;
        try {
          cm.requestNetwork(request, callback);
        } catch (Exception e) {
          // request failures are ignored
        }
      }
    }
  }

  /**
   * Reports true at once if a session exists. Reports false if the permission is missing on API
   * 33+, no manager exists, or attach throws. Otherwise WifiAwareAttachCallback receives the outcome
   * on the main thread.
   */
  public static void attach(Context context, ResultCallback callback) {
    if (wifiAwareSession != null) {
      callback.onResult(Boolean.TRUE);
      return;
    }
    if (Build.VERSION.SDK_INT >= 33
        && context.checkSelfPermission("android.permission.NEARBY_WIFI_DEVICES") != PackageManager.PERMISSION_GRANTED) {
      callback.onResult(Boolean.FALSE);
      return;
    }
    // Set before attaching so requestDataPath can find ConnectivityManager. The application
    // context avoids keeping an Activity alive in a static field.
    appContext = context.getApplicationContext();
    Object systemService = context.getSystemService(Context.WIFI_AWARE_SERVICE);
    WifiAwareManager mgr;
    if (systemService instanceof WifiAwareManager) {
      mgr = (WifiAwareManager) systemService;
    } else {
      mgr = null;
    }
    if (mgr == null) {
      callback.onResult(Boolean.FALSE);
      return;
    }
    try {
      mgr.attach(new WifiAwareAttachCallback(callback), mainHandler);
    } catch (Exception e) {
      callback.onResult(Boolean.FALSE);
    }
  }
}
