/*
 * Tracks one USSD session for a phone number and delivers its result once through a callback.
 * pickReply reduces a reply text to one line, preferring the numbered item whose number equals the
 * target. finish ends the session at most once. It stops the pending timer, clears the service's
 * static recorder, resets the soft keyboard mode, brings the app's launch activity to the front,
 * and passes a result map that includes the recorded steps to the callback. matchesPhoneNumber
 * compares another number with the session's own by their digits only.
 */
package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.example.bingwa_app.UssdAccessibilityService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class UssdSession2 {

    /** How long a recording waits for a new screen before it stops: 3 minutes. */
    public static final long STOP_AFTER_MS = 180_000L;

    public final String phoneNumber;

    public final ResultCallback callback;

    public final Handler handler;

    public final ArrayList steps;

    /**
     * Set by finish; any later finish call returns at once, so the callback fires at most once.
     */
    public boolean finished;

    /**
     * When null, finish falls back to the static service instance for the keyboard reset but skips
     * the relaunch.
     */
    public UssdAccessibilityService service;

    public String lastText;
    public SessionCallback listener;
    public final DispatchRunnable dispatchRunnable;
    public final List busyPhrases;
    public ScreenSnapshot lastSnapshot;

    public UssdSession2(String phoneNumber, ResultCallback callback) {
        this.phoneNumber = phoneNumber;
        this.callback = callback;
        // Bound to the main looper, so posted runnables run on the UI thread whichever thread
        // built the session.
        this.handler = new Handler(Looper.getMainLooper());
        this.steps = new ArrayList();
        this.lastText = "";
        // finish removes this exact instance from the handler, so this must stay the object that
        // gets posted.
        this.dispatchRunnable = new DispatchRunnable(13, this);
        this.busyPhrases = CollectionBuilders.listOf(new String[]{"running", "please wait", "loading", "processing"});
    }

    // Picks the reply line matching the target, or builds a fallback from the valid lines; capped at 80 chars.
    public static String pickReply(String target, String text) {
        Iterable iterable = StringUtils.splitWords(text);
        ArrayList list = new ArrayList<>(Collections2.sizeOrDefault(iterable));
        for (String s2 : (Iterable<String>) iterable) {
            // Each piece from splitWords is trimmed before filtering.
            list.add(StringUtils.trim(s2).toString());
        }
        ArrayList list1 = new ArrayList();
        for (Object o : ((Iterable) list)) {
            String s2 = (String) o;
            // Empty pieces are dropped, and so is any piece whose lowercase form contains
            // "invalid", so "Invalid choice" goes and "1. Data" stays.
            if (s2.length() > 0) {
                String s3 = s2.toLowerCase(Locale.ROOT);
                if (!StringUtils.contains(s3, "invalid")) {
                    list1.add(o);
                }
            }
        }
        ArrayList list2 = NumberedItemParser.splitNumberedItems(list1);
        Object obj;
        Iterator iterator = list2.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                obj = null;
                break;
            }
            obj = iterator.next();
            // Only the first parsed item whose number equals the target is used.
            if (Equality.areEqual(((ListItem) obj).number, target)) {
                break;
            }
        }
        ListItem match = (ListItem) obj;
        if (match != null) {
            return StringUtils.truncate(match.toString(), 80);
        } else {
            // pickDescription receives the target, the parsed items and the kept lines, plus an
            // empty string and false.
            return StringUtils.truncate(NumberedItemParser.pickDescription(target, list2, list1, "", false), 80);
        }
    }

    public final void finish(String error, String finalReply, boolean ok) {
        if (this.finished) {
            return;
        }
        this.finished = true;
        // Cancels the pending 3-minute stop so it cannot fire after the result is reported.
        this.handler.removeCallbacks(this.dispatchRunnable);
        // The static recorder is cleared before the result is reported.
        UssdAccessibilityService.recorder = null;
        AccessibilityService accessibilityService = this.service;
        if (accessibilityService == null) {
            accessibilityService = UssdAccessibilityService.instance;
        }
        if (accessibilityService != null) {
            try {
                // The keyboard goes back to its automatic mode. A failure here is ignored so the
                // result is still delivered.
                accessibilityService.getSoftKeyboardController().setShowMode(AccessibilityService.SHOW_MODE_AUTO);
            } catch (Exception e2) {
            }
        }
        // Only the session's own service field is used here; the static instance fallback above
        // does not apply.
        Context context = this.service;
        if (context != null) {
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // getLaunchIntentForPackage returns null when the package has no launcher entry, and
            // then no activity is started.
            if (launchIntentForPackage != null) {
                // NEW_TASK plus REORDER_TO_FRONT, since the start comes
                // from a service context.
                launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(launchIntentForPackage);
            }
        }
        KeyValue[] pairs = new KeyValue[5];
        pairs[0] = new KeyValue("ok", ok);
        pairs[1] = new KeyValue("error", error);
        pairs[2] = new KeyValue("finalReply", finalReply);
        // The switches count is always reported as 0.
        pairs[3] = new KeyValue("switches", 0);
        List<KeyValue> list = this.steps;
        ArrayList arrayList = new ArrayList<>(Collections2.sizeOrDefault(list));
        for (KeyValue keyValue : list) {
            KeyValue[] step = new KeyValue[2];
            // Each recorded step's key becomes "sent" and its value becomes "label", so a step
            // ("1", "Buy") yields {sent=1, label=Buy}.
            step[0] = new KeyValue("sent", keyValue.key);
            step[1] = new KeyValue("label", keyValue.value);
            arrayList.add(MapUtils.mapOf(step));
        }
        pairs[4] = new KeyValue("steps", arrayList);
        // The callback runs synchronously on the caller's thread, after the relaunch request.
        this.callback.onResult(MapUtils.mapOf(pairs));
    }

    /**
     * Non-digits are stripped from both numbers, so "+254 712 345 678" becomes "254712345678".
     */
    public final boolean matchesPhoneNumber(String str) {
        StringBuilder sb = new StringBuilder();
        for (int i2 = 0; i2 < str.length(); i2++) {
            char charAt = str.charAt(i2);
            if (Character.isDigit(charAt)) {
                sb.append(charAt);
            }
        }
        String sb2 = sb.toString();
        StringBuilder sb3 = new StringBuilder();
        for (int i3 = 0; i3 < this.phoneNumber.length(); i3++) {
            char charAt2 = this.phoneNumber.charAt(i3);
            if (Character.isDigit(charAt2)) {
                sb3.append(charAt2);
            }
        }
        String sb4 = sb3.toString();
        // If either number has fewer than 9 digits it never matches; otherwise the
        // StringUtils.tail results of both must be equal.
        if (sb2.length() < 9 || sb4.length() < 9) {
            return false;
        } else if (StringUtils.tail(sb2).equals(StringUtils.tail(sb4))) {
            return true;
        } else {
            return false;
        }
    }
}
