/*
 * Holds the state of one USSD dialing session run through the accessibility service: the steps to
 * send, counters, reply keyword lists and timers. scheduleTimeouts starts a watchdog and a final
 * timeout on the main-thread handler once the dial is sent. onUssdReply and finish end the
 * session, and the finished flag lets finish report only once. finish stops both timers, clears
 * the service's static active request, sets the soft keyboard back to auto mode, may bring the app
 * back to the front, and passes one result map to resultSink.
 */
package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.example.bingwa_app.UssdAccessibilityService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UssdSession {
    public int attempt;
    public UssdAccessibilityService accessibilityService;
    public final ArrayList steps;
    public final String ussdCode;
    public final boolean parseNumbers;
    public final int maxAttempts;
    public final DialRequest dialRequest;
    public final boolean dryRun;
    public final boolean relaunchApp;
    public final long firstTimeoutMs;
    public final long stepTimeoutMs;
    public final long finalTimeoutMs;
    public final ResultSink resultSink;
    public final Handler handler;
    public int stepIndex;
    public boolean inputSeen;
    public int switchCount;
    public int rejectCount;
    public String lastMessage;
    public final ArrayList history;
    public boolean finished;
    public final SessionRunnable timeoutRunnable;
    public final long deadlineMs;
    public final LambdaRunnable watchdogRunnable;
    public final long startTime;
    public final List waitingKeywords;
    public final List invalidChoiceKeywords;
    public final List errorKeywords;

    public UssdSession(ArrayList steps, String ussdCode, boolean enabled, int maxAttempts, DialRequest dialRequest, boolean dryRun, boolean relaunchApp, long firstTimeoutMs, long stepTimeoutMs, long finalTimeoutMs, ResultSink resultSink) {
        this.steps = steps;
        this.ussdCode = ussdCode;
        this.parseNumbers = enabled;
        this.maxAttempts = maxAttempts;
        this.dialRequest = dialRequest;
        this.dryRun = dryRun;
        this.relaunchApp = relaunchApp;
        this.firstTimeoutMs = firstTimeoutMs;
        this.stepTimeoutMs = stepTimeoutMs;
        this.finalTimeoutMs = finalTimeoutMs;
        this.resultSink = resultSink;
        // Because the handler is bound to the main looper, both timers run on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.history = new ArrayList();
        this.timeoutRunnable = new SessionRunnable(this, 0);
        // The overall deadline is fixed at 120000 ms no matter what the constructor gets.
        this.deadlineMs = 120_000L;
        this.watchdogRunnable = new LambdaRunnable(9, this);
        // Base time for the elapsed milliseconds that log writes.
        this.startTime = SystemClock.elapsedRealtime();
        this.waitingKeywords = CollectionBuilders.listOf(new String[]{"running", "please wait", "loading", "processing"});
        this.invalidChoiceKeywords = CollectionBuilders.listOf(new String[]{"invalid choice", "invalid option", "invalid input", "invalid selection", "wrong choice"});
        this.errorKeywords = CollectionBuilders.listOf(new String[]{"error", "unavailable", "not available", "failed", "unknown application", "connection problem", "mmi", "insufficient", "not allowed", "not valid"});
    }

    /**
     * Joins the screens with " | " and hands the text to StringUtils.truncate with a limit of 300.
     */
    public static String summarize(ArrayList screens) {
        return StringUtils.truncate(String.join(" | ", screens), 300);
    }

    public final void onUssdReply(String message) {
        UssdAccessibilityService service = UssdAccessibilityService.instance;
        if (service != null) {
            // The active window is handled only when a service instance exists, and the session is
            // closed either way.
            service.handleActiveWindow();
        }
        // Once every step has been used, for example stepIndex 3 with 3 steps, the fixed pending
        // text is reported instead of the reply.
        if (this.stepIndex >= this.steps.size()) {
            finish("The carrier gave no final reply after the last step, so the sale is pending. The purchase may have gone through.", null, false);
            return;
        }
        // The reply text is passed as the error argument, and ok is false.
        finish(message, null, false);
    }

    public final void finish(String finalError, String reply, boolean ok) {
        // Later calls, such as a timer firing after a reply, do nothing, so resultSink gets at
        // most one map.
        if (this.finished) {
            return;
        }
        boolean finalStepSent = true;
        this.finished = true;
        StringBuilder sb = new StringBuilder("finished ok=");
        sb.append(ok);
        sb.append(" ");
        sb.append(finalError == null ? "" : finalError);
        log(StringUtils.trim(sb.toString()).toString());
        // Both pending timers are removed so neither can fire after the session ends.
        this.handler.removeCallbacks(this.timeoutRunnable);
        this.handler.removeCallbacks(this.watchdogRunnable);
        UssdAccessibilityService.activeRequest = null;
        AccessibilityService service = this.accessibilityService;
        if (service == null) {
            service = UssdAccessibilityService.instance;
        }
        if (service != null) {
            // Any failure while setting the keyboard mode is ignored so the result is still
            // delivered.
            try {
                service.getSoftKeyboardController().setShowMode(AccessibilityService.SHOW_MODE_AUTO);
            } catch (Exception unused) {
            }
        }
        if (this.relaunchApp) {
            // Relaunch uses only the session's own service reference, not the static instance used
            // as a fallback above.
            AccessibilityService service2 = this.accessibilityService;
            if (service2 != null) {
                PackageManager packageManager = service2.getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage(service2.getPackageName());
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    service2.startActivity(intent);
                }
            }
        }
        KeyValue[] pairs = new KeyValue[6];
        pairs[0] = new KeyValue("ok", ok);
        pairs[1] = new KeyValue("error", finalError);
        pairs[2] = new KeyValue("finalReply", reply);
        // finalStepSent stays true only when every step was sent and no reply is given: 3 steps
        // with stepIndex 3 and a null reply gives true, and stepIndex 2 gives false.
        if (this.stepIndex < this.steps.size() || reply != null) {
            finalStepSent = false;
        }
        pairs[3] = new KeyValue("finalStepSent", Boolean.valueOf(finalStepSent));
        pairs[4] = new KeyValue("switches", Integer.valueOf(this.switchCount));
        ArrayList history = this.history;
        ArrayList arrayList = new ArrayList(Collections2.sizeOrDefault(history));
        Iterator it = history.iterator();
        while (it.hasNext()) {
            KeyValue keyValue = (KeyValue) it.next();
            // Each history pair becomes a map whose "sent" comes from the pair's key and whose
            // "label" comes from its value.
            arrayList.add(MapUtils.mapOf(new KeyValue("sent", keyValue.key), new KeyValue("label", keyValue.value)));
        }
        pairs[5] = new KeyValue("steps", arrayList);
        // The map holds six entries: ok, error, finalReply, finalStepSent, switches and steps.
        this.resultSink.deliver(MapUtils.mapOf(pairs));
    }

    public final void scheduleTimeouts() {
        log("dial sent, " + this.steps.size() + " steps");
        // Without dryRun, the first watchdog waits at least 30 s, so 10000 becomes 30000. With
        // dryRun, the configured value is used even if it is shorter.
        long firstWait = this.dryRun ? this.firstTimeoutMs : Math.max(this.firstTimeoutMs, 30_000L);
        // Both delays are measured from this call, so a final timeout shorter than the watchdog
        // delay fires first.
        this.handler.postDelayed(this.watchdogRunnable, firstWait);
        this.handler.postDelayed(this.timeoutRunnable, this.finalTimeoutMs);
    }

    public final void log(String message) {
        // Logging happens only when the service's debuggable flag is set, and each message carries
        // the milliseconds since the session was built.
        if (UssdAccessibilityService.debuggable) {
            Log.i("UssdTiming", message + " at " + (SystemClock.elapsedRealtime() - this.startTime) + " ms");
        }
    }
}
