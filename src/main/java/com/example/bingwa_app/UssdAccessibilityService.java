package com.example.bingwa_app;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import unnamed.DispatchRunnable;
import unnamed.KeyValue;
import unnamed.ScreenSnapshot;
import unnamed.StringUtils;
import unnamed.UssdController;
import unnamed.UssdSession;
import unnamed.UssdSession2;

/**
 * The accessibility service that reads and answers USSD dialogs: each event posts a
 * DispatchRunnable(12) that walks the running session or recording on the active window, and the
 * recorder's steps are taken here from what the user types and sends.
 */
public class UssdAccessibilityService extends AccessibilityService {
    /** The connected service, or null. */
    public static UssdAccessibilityService instance;
    /** The running USSD session, or null. */
    public static UssdSession activeRequest;
    /** The running recording, or null. */
    public static UssdSession2 recorder;
    /** True from a run's request until its launcher has started it. */
    public static boolean setupRequested;
    /** The app's debuggable flag. */
    public static boolean debuggable;
    /** Packages of the system USSD dialog. */
    public static final List<String> ussdPackages = Arrays.asList("com.android.phone");

    /** Button words that send a reply or accept a dialog. */
    private static final List<String> SEND_WORDS = Arrays.asList("send", "ok", "reply", "answer", "submit", "yes", "continue");
    /** Button words that close a dialog without sending. */
    private static final List<String> DISMISS_WORDS = Arrays.asList("cancel", "dismiss", "close", "no", "end", "exit");

    /** Whether packageName is one of the USSD dialog packages (substring match, as in DispatchRunnable). */
    static boolean isUssdPackage(CharSequence packageName) {
        if (packageName == null) {
            return false;
        }
        for (String ussdPackage : ussdPackages) {
            if (StringUtils.contains(packageName, ussdPackage)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads a dialog window: text holds one line per text node that is neither a field nor a
     * button; editNode is the first EditText, inputNode the first node that takes typed text (the
     * reply field); actionNode is the button that sends ("Send", "OK", ...), or, when the window has
     * a field, its first button that is not a dismiss button; dismissNode is its cancel button.
     */
    public static ScreenSnapshot buildSnapshot(AccessibilityNodeInfo root) {
        ScreenSnapshot snapshot = new ScreenSnapshot();
        List<String> lines = new ArrayList<>();
        List<AccessibilityNodeInfo> buttons = new ArrayList<>();
        collect(root, snapshot, lines, buttons);
        snapshot.text = String.join("\n", lines);
        AccessibilityNodeInfo other = null;
        for (AccessibilityNodeInfo button : buttons) {
            String word = StringUtils.trim(button.getText()).toString().toLowerCase(Locale.ROOT);
            if (SEND_WORDS.contains(word)) {
                if (snapshot.actionNode == null) {
                    snapshot.actionNode = button;
                }
            } else if (DISMISS_WORDS.contains(word)) {
                if (snapshot.dismissNode == null) {
                    snapshot.dismissNode = button;
                }
            } else if (other == null) {
                other = button;
            }
        }
        if (snapshot.actionNode == null && (snapshot.inputNode != null || snapshot.editNode != null)) {
            snapshot.actionNode = other;
        }
        return snapshot;
    }

    private static void collect(AccessibilityNodeInfo node, ScreenSnapshot snapshot, List<String> lines,
            List<AccessibilityNodeInfo> buttons) {
        if (node == null) {
            return;
        }
        CharSequence className = node.getClassName();
        CharSequence text = node.getText();
        boolean editText = className != null && className.toString().endsWith("EditText");
        if (editText && snapshot.editNode == null) {
            snapshot.editNode = node;
        }
        if (node.isEditable()) {
            if (snapshot.inputNode == null) {
                snapshot.inputNode = node;
            }
        } else if (!editText && text != null && !StringUtils.isBlank(text)) {
            if (node.isClickable()) {
                buttons.add(node);
            } else {
                lines.add(StringUtils.trim(text).toString());
            }
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            collect(node.getChild(i), snapshot, lines, buttons);
        }
    }

    /** Closes a USSD dialog that is the active window; true when there was one. */
    public boolean handleActiveWindow() {
        AccessibilityNodeInfo root = getRootInActiveWindow();
        if (root == null || !isUssdPackage(root.getPackageName())) {
            return false;
        }
        clickOrGoBack(buildSnapshot(root));
        return true;
    }

    /**
     * Dismisses the dialog: its cancel button, or the only answer of a dialog without a field (its
     * OK), else the global Back action.
     */
    public void clickOrGoBack(ScreenSnapshot snapshot) {
        AccessibilityNodeInfo button = snapshot.dismissNode;
        if (button == null && snapshot.inputNode == null) {
            button = snapshot.actionNode;
        }
        if (button == null || !button.performAction(AccessibilityNodeInfo.ACTION_CLICK)) {
            performGlobalAction(GLOBAL_ACTION_BACK);
        }
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        instance = this;
        debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        instance = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    /**
     * Follows the recording (the text typed into a USSD field, and a click on the send button that
     * records it as a step) and posts the dialog walk for this event on the main thread.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        UssdSession2 rec = recorder;
        if (rec != null && !rec.finished && isUssdPackage(event.getPackageName())) {
            String eventText = String.join("", event.getText());
            if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED) {
                rec.lastText = eventText;
            } else if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                ScreenSnapshot menu = rec.lastSnapshot;
                String typed = StringUtils.trim(rec.lastText).toString();
                if (menu != null && menu.actionNode != null && typed.length() > 0
                        && eventText.equals(String.valueOf(menu.actionNode.getText()))) {
                    rec.steps.add(new KeyValue<>(rec.matchesPhoneNumber(typed) ? "{number}" : typed,
                            UssdSession2.pickReply(typed, menu.text)));
                    rec.lastText = "";
                }
            }
        }
        UssdController.mainHandler.post(new DispatchRunnable(12, this));
    }

    @Override
    public void onInterrupt() {
    }
}
