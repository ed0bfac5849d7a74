/*
 * Runs one of two posted jobs, chosen by whether the constructor set a session. Each constructor
 * nulls the fields of the other job, so run() can tell them apart by checking session alone.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

import com.example.bingwa_app.UssdAccessibilityService;

import java.util.Map;

/**
 * Two posted jobs: (name, 12, map) delivers a named event to UssdController.eventStream;
 * (service, actionNode, session) clicks a USSD dialog's send button unless the session has
 * finished.
 */
public final class EventRunnable implements Runnable {
    public final String name;
    public final Map map;
    public final UssdAccessibilityService service;
    public final AccessibilityNodeInfo actionNode;
    public final UssdSession session;

    /**
     * kind is ignored, and session stays null, so run() delivers the event.
     */
    public EventRunnable(String name, int kind, Map map) {
        this.name = name;
        this.map = map;
        this.service = null;
        this.actionNode = null;
        this.session = null;
    }

    public EventRunnable(UssdAccessibilityService service, AccessibilityNodeInfo actionNode, UssdSession session) {
        this.name = null;
        this.map = null;
        this.service = service;
        this.actionNode = actionNode;
        this.session = session;
    }

    @Override
    public void run() {
        if (session == null) {
            // The stream is read when the job runs, not when it is posted; if there is none, the
            // event is dropped.
            EventStream stream = UssdController.eventStream;
            if (stream != null) {
                stream.send(name, map);
            }
        } else if (!session.finished && actionNode != null) {
            actionNode.performAction(AccessibilityNodeInfo.ACTION_CLICK);
        }
    }
}
