package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Where the app's events go to the UI: each event is handed to the listening sink as a map with
 * its name under "event" and its values.
 */
public final class EventStream {
    public volatile ResultCallback sink;

    public void send(String name, Map<String, ?> values) {
        ResultCallback listener = sink;
        if (listener == null) {
            return;
        }
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("event", name);
        if (values != null) {
            event.putAll(values);
        }
        listener.success(event);
    }
}
