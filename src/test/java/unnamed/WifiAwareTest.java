/*
 * Robolectric tests drive WifiAwareHelper through the "attachWifiAware" bridge method, its peer
 * registry, data-path requests and event dispatch. Each test starts from a freshly set up
 * MainActivity and resets the helper's static session, peer map and id counter, so nothing carries
 * over between tests. Callback results and error codes collect in the shared answers list, and
 * assertions compare it as a string.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkSpecifier;
import android.net.wifi.aware.PeerHandle;
import android.net.wifi.aware.WifiAwareManager;
import android.net.wifi.aware.WifiAwareSession;
import android.os.Binder;
import android.os.Looper;
import com.example.bingwa_app.MainActivity;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWifiAwareManager;

@RunWith(RobolectricTestRunner.class)
public class WifiAwareTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // These fields are static; without clearing them, a session or peer ids from an earlier
        // test would change the expected answers and the aw0/aw1 ids.
        WifiAwareHelper.wifiAwareSession = null;
        WifiAwareHelper.peersByHandle.clear();
        WifiAwareHelper.peerIdCounter = 0;
    }

    private void attach() {
        // The error branch records only the code, so answers mixes success results and error codes
        // in call order.
        UssdController.bridge.handle("attachWifiAware", new MethodArgs(Collections.emptyMap()), new ResultCallback() {
            public void success(Object result) { answers.add(result); }
            public void error(String code, String message, Object details) { answers.add(code); }
        });
    }

    @Test
    public void attachOutcomes() {
        // This first attach runs before NEARBY_WIFI_DEVICES is granted.
        attach();
        shadowOf(app).grantPermissions("android.permission.NEARBY_WIFI_DEVICES");
        WifiAwareManager manager = (WifiAwareManager) app.getSystemService(Context.WIFI_AWARE_SERVICE);
        ShadowWifiAwareManager shadow = shadowOf(manager);
        shadow.setAvailable(false);
        attach();
        // Idling the main looper lets any callbacks that attach queued run before the shadow is
        // reconfigured.
        shadowOf(Looper.getMainLooper()).idle();
        WifiAwareSession session = ShadowWifiAwareManager.newWifiAwareSession(manager, new Binder(), 1);
        shadow.setAvailable(true);
        shadow.setSessionDetached(true);
        shadow.setWifiAwareSession(session);
        attach();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(session, WifiAwareHelper.wifiAwareSession);
        attach();
        // Answers in order: no permission, Wi-Fi Aware unavailable, session delivered, then
        // attaching again while a session is stored.
        assertEquals("[false, false, true, true]", answers.toString());
    }

    @Test
    public void peersAndDataPath() {
        WifiAwarePeer first = WifiAwareHelper.getOrCreatePeer(new PeerHandle(40));
        // Peers are keyed by handle, so an equal handle value returns the same object rather than
        // a new id.
        assertSame(first, WifiAwareHelper.getOrCreatePeer(new PeerHandle(40)));
        WifiAwarePeer second = WifiAwareHelper.getOrCreatePeer(new PeerHandle(41));
        assertEquals("aw0 aw1", first.deviceId + " " + second.deviceId);
        WifiAwareHelper.appContext = app;
        NetworkSpecifier specifier = new NetworkSpecifier() { };
        // The second request for the same peer adds no second callback; the assertion below
        // expects exactly first.networkCallback.
        WifiAwareHelper.requestDataPath(first, specifier);
        WifiAwareHelper.requestDataPath(first, specifier);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        assertEquals(Collections.singleton(first.networkCallback), shadowOf(connectivity).getNetworkCallbacks());
    }

    @Test
    public void eventReachesStreamOnMainThread() throws Exception {
        UssdController.eventStream.sink = new ResultCallback() {
            public void success(Object event) { answers.add(event + " " + (Looper.myLooper() == Looper.getMainLooper())); }
            public void error(String code, String message, Object details) { }
        };
        Thread thread = new Thread(() -> WifiAwareHelper.dispatchEvent("peerFound", Collections.singletonMap("id", "aw0")));
        thread.start();
        thread.join();
        // Nothing arrives while the worker thread runs, so dispatchEvent posts to the main looper
        // instead of calling the sink directly.
        assertTrue(answers.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // The payload map gains an "event" key, and the trailing true shows the sink ran on the
        // main looper.
        assertEquals("[{event=peerFound, id=aw0} true]", answers.toString());
    }
}
