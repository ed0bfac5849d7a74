/*
 * Base class for the Robolectric USSD tests. setUpService resets the service's static state before
 * each test, and show builds a phone dialog as a node tree that event announces to the service.
 * call runs a Bridge method and stores its outcome in answer, which get reads as a map.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.example.bingwa_app.UssdAccessibilityService;

import java.util.*;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Shared set-up of the USSD tests: the service, dialog windows built as node trees, the call's answer. */
abstract class UssdDialogs {
    final Application app = RuntimeEnvironment.getApplication();
    UssdAccessibilityService service;
    AccessibilityNodeInfo field, send, cancel;
    Object answer;
    /**
     * success keeps the whole result, but error keeps only the code. A refusal therefore leaves a
     * plain string such as "bad_args", and get must not be used on it.
     */
    final ResultCallback result = new ResultCallback() {
        public void success(Object r) { answer = r; }
        public void error(String code, String message, Object details) { answer = code; }
    };

    @Before
    public void setUpService() {
        UssdController.ctx = app;
        shadowOf(app).grantPermissions("android.permission.CALL_PHONE");
        service = Robolectric.setupService(UssdAccessibilityService.class);
        // These fields are static and outlive one test. Without this reset, a request, recorder or
        // setup flag left by one test would change how the next one starts.
        UssdAccessibilityService.instance = service;
        UssdAccessibilityService.activeRequest = null;
        UssdAccessibilityService.recorder = null;
        UssdAccessibilityService.setupRequested = false;
    }

    AccessibilityNodeInfo node(AccessibilityNodeInfo parent, String cls, String text) {
        AccessibilityNodeInfo n = AccessibilityNodeInfo.obtain();
        n.setClassName(cls);
        n.setText(text);
        if (parent != null) shadowOf(parent).addChild(n);
        return n;
    }

    /** Shows a USSD dialog (message, with a field: Cancel/Send, else OK) and lets the service read it. */
    void show(String text, boolean withField) {
        AccessibilityNodeInfo root = node(null, "android.widget.FrameLayout", null);
        root.setPackageName("com.android.phone");
        node(root, "android.widget.TextView", text);
        // A dialog that takes a reply gets an editable field and a Cancel button. Every dialog
        // gets a clickable send button, labelled Send or OK, so tests can check its click either
        // way.
        field = withField ? node(root, "android.widget.EditText", "") : null;
        cancel = withField ? node(root, "android.widget.Button", "Cancel") : null;
        send = node(root, "android.widget.Button", withField ? "Send" : "OK");
        if (withField) {
            field.setEditable(true);
            cancel.setClickable(true);
        }
        send.setClickable(true);
        // The root is installed before the event so that the service sees this tree when it
        // handles the event.
        shadowOf(service).setRootInActiveWindow(root);
        event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, null);
    }

    void event(int type, String text) {
        AccessibilityEvent event = AccessibilityEvent.obtain(type);
        event.setPackageName("com.android.phone");
        if (text != null) event.getText().add(text);
        service.onAccessibilityEvent(event);
        // Idling runs work the service posted while handling the event, before the test makes its
        // assertions.
        ShadowLooper.idleMainLooper();
    }

    boolean clicked(AccessibilityNodeInfo button) {
        return shadowOf(button).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK);
    }

    void call(String method, Object... args) {
        // Cleared first so that an answer from an earlier call cannot pass for this one.
        answer = null;
        Map<String, Object> map = new HashMap<>();
        // Arguments alternate key and value. An odd count makes args[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < args.length; i += 2) map.put((String) args[i], args[i + 1]);
        new Bridge().handle(method, new MethodArgs(map), result);
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS); // an open dialog is closed first
    }

    Object get(String key) {
        return ((Map<?, ?>) answer).get(key);
    }

    static List<Map<String, String>> steps(String... sentLabel) {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < sentLabel.length; i += 2) list.add(Map.of("sent", sentLabel[i], "label", sentLabel[i + 1]));
        return list;
    }
}
