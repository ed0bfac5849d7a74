/*
 * Runs one method-channel call end to end inside a Robolectric test: grants any requested
 * permissions, builds MainActivity so UssdController is populated, turns the JSON args into plain
 * maps and lists, and installs a printing event sink before dispatching. It then advances the main
 * looper's simulated clock one second at a time until either reply callback fires or 60 seconds
 * have passed.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.bingwa_app.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part, as the UI's method channel would do it: launches MainActivity under
 * Robolectric, sends one call through UssdController.bridge and prints the reply (and any event).
 * System properties: call (default getStatus), args (a JSON object), grant (permissions to grant
 * first, comma-separated).
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /**
     * Set only by answer(), which both reply callbacks call; the idle loop stops as soon as it is
     * true.
     */
    private boolean answered;

    @Test
    public void run() throws Exception {
        String grant = System.getProperty("grant", "");
        if (!grant.isEmpty()) {
            // Names are split on commas as typed, without trimming, so spaces around a name stay
            // part of it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(grant.split(","));
        }
        // setup() runs onCreate, which fills UssdController.eventStream and bridge; both are used
        // below, so this has to come first.
        Robolectric.buildActivity(MainActivity.class).setup();
        String call = System.getProperty("call", "getStatus");
        // A property that is not a JSON object makes the JSONObject constructor throw before any
        // call is made.
        MethodArgs args = new MethodArgs((Map<String, ?>) plain(new JSONObject(System.getProperty("args", "{}"))));
        // Installed before the call is dispatched so events raised while handling it are printed;
        // error events are ignored.
        UssdController.eventStream.sink = new ResultCallback() {
            public void success(Object event) {
                System.out.println("event " + json(event));
            }

            public void error(String code, String message, Object details) {
            }
        };
        // Routes such as getStatus answer inside handle, so answered may already be true before
        // the loop starts.
        UssdController.bridge.handle(call, args, new ResultCallback() {
            public void success(Object result) {
                answer("success " + json(result));
            }

            public void error(String code, String message, Object details) {
                answer("error " + code + ": " + message);
            }
        });
        // Lets the main looper run for up to 60 s of its (simulated) time until the answer comes.
        for (int second = 0; second < 60 && !answered; second++) {
            // Each idleFor moves simulated time forward one second and runs the main-looper tasks
            // that fall due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        if (!answered) {
            System.out.println("no reply within 60 s");
        }
    }

    private void answer(String text) {
        answered = true;
        System.out.println(text);
    }

    /**
     * Converts recursively, keeping key order; for example {"slot":1,"steps":["1","2"]} becomes a
     * map with slot=Integer 1 and steps=["1","2"], which fits Bridge's (Integer) cast on slot.
     */
    private static Object plain(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(plain(((JSONArray) json).get(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes Java null; every other leaf value is returned unchanged.
        return json == JSONObject.NULL ? null : json;
    }

    /**
     * Strings are quoted by hand because String.valueOf would print them bare; maps and lists come
     * back from wrap as JSON objects and arrays.
     */
    private static String json(Object value) {
        Object wrapped = JSONObject.wrap(value);
        return wrapped instanceof String ? JSONObject.quote((String) wrapped) : String.valueOf(wrapped);
    }
}
