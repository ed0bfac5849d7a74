package unnamed;

import android.telephony.TelephonyManager;
import java.util.ArrayList;

/**
 * The reply to one code of a silent USSD sequence: keeps the reply and, after the delay, sends the
 * next code; the last reply answers the call.
 */
public final class UssdReplyCallback extends TelephonyManager.UssdResponseCallback {
    public final FlagHolder done;
    public final TimeoutTask timeoutTask;
    public final ValueHolder reply;
    public final IntHolder index;
    public final ArrayList<String> codes;
    public final long delay;
    public final ResultCallback result;
    public final ValueHolder telephony;

    public UssdReplyCallback(FlagHolder done, TimeoutTask timeoutTask, ValueHolder reply, IntHolder index,
            ArrayList<String> codes, long delay, ResultCallback result, ValueHolder telephony) {
        this.done = done;
        this.timeoutTask = timeoutTask;
        this.reply = reply;
        this.index = index;
        this.codes = codes;
        this.delay = delay;
        this.result = result;
        this.telephony = telephony;
    }

    @Override
    public void onReceiveUssdResponse(TelephonyManager manager, String request, CharSequence response) {
        if (!complete()) {
            return;
        }
        reply.value = response == null ? null : response.toString();
        UssdController.mainHandler.postDelayed(
                () -> UssdController.sendNextUssd(index, codes, result, reply, telephony, delay), delay);
    }

    @Override
    public void onReceiveUssdResponseFailed(TelephonyManager manager, String request, int failureCode) {
        if (!complete()) {
            return;
        }
        result.error("failed", "The USSD request failed (code " + failureCode + ").", null);
    }

    /** Marks the request done and cancels its timeout; false when the timeout already answered. */
    private boolean complete() {
        if (done.value) {
            return false;
        }
        done.value = true;
        UssdController.mainHandler.removeCallbacks(timeoutTask);
        return true;
    }
}
