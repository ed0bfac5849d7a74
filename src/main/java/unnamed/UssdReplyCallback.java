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
        if (done.value) {
            return;
        }
        done.value = true;
        UssdController.mainHandler.removeCallbacks(timeoutTask);
        reply.value = response == null ? null : response.toString();
        UssdController.mainHandler.postDelayed(
                () -> UssdController.sendNextUssd(index, codes, result, reply, telephony, delay), delay);
    }

    @Override
    public void onReceiveUssdResponseFailed(TelephonyManager manager, String request, int failureCode) {
        if (done.value) {
            return;
        }
        done.value = true;
        UssdController.mainHandler.removeCallbacks(timeoutTask);
        result.error("failed", "The USSD request failed (code " + failureCode + ").", null);
    }
}
