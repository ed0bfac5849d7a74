package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * A snapshot of a USSD dialog window: its text, one line per text node, and the nodes that the
 * run types into and clicks.
 */
public final class ScreenSnapshot {
    public String text;
    /** The reply field. */
    public AccessibilityNodeInfo inputNode;
    /** The button that sends the reply. */
    public AccessibilityNodeInfo actionNode;
    /** The window's EditText, typed into or not. */
    public AccessibilityNodeInfo editNode;
    /** The button that closes the dialog without sending (Cancel). */
    public AccessibilityNodeInfo dismissNode;
}
