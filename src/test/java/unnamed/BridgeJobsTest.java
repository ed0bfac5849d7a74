/*
 * Robolectric tests that drive UssdController.bridge.handle by method name and check both its
 * answers and the effects left in shadowed Android services. Every answer lands in one list in
 * call order, successes as their value and failures as "error " plus the code, so a single
 * toString comparison checks a whole run. USSD and SMS replies arrive through the main looper, so
 * each call idles it before returning.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import com.example.bingwa_app.MainActivity;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class BridgeJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void start() {
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * keyValues alternates String keys and values, so an odd count throws on keyValues[i + 1];
     * idle(0) runs whatever the call posted before the next step.
     */
    private void call(String method, Object... keyValues) {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) args.put((String) keyValues[i], keyValues[i + 1]);
        UssdController.bridge.handle(method, new MethodArgs(args), new ResultCallback() {
            public void success(Object result) { answers.add(result); }
            public void error(String code, String message, Object details) { answers.add("error " + code); }
        });
        idle(0);
    }

    /**
     * Advances the main looper's clock by ms and runs every task due by then, so delays and
     * timeouts can be stepped exactly.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void permissionsAndSims() {
        // Without permissions every flag reads false and listSims answers no_permission; granting
        // SEND_SMS and READ_PHONE_STATE flips only sms and phone.
        call("getPermissionStatus");
        call("listSims");
        shadowOf(app).grantPermissions("android.permission.SEND_SMS", "android.permission.READ_PHONE_STATE");
        call("getPermissionStatus");
        // The SIMs are given out of order; the answer comes back sorted by slot and numbered from
        // 1, so slot index 0 with id 5 is listed first as slot=1.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(8).setSimSlotIndex(1).setCarrierName("B").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(5).setSimSlotIndex(0).setCarrierName("A").buildSubscriptionInfo());
        call("listSims");
        call("noSuchCall");
        assertEquals("[{contacts=false, writeContacts=false, sms=false, phone=false, readSms=false, receiveSms=false,"
                + " call=false, notifications=false}, error no_permission, {contacts=false, writeContacts=false, sms=true,"
                + " phone=true, readSms=false, receiveSms=false, call=false, notifications=false},"
                + " [{slot=1, subscriptionId=5, carrier=A, number=}, {slot=2, subscriptionId=8, carrier=B, number=}],"
                + " error unknown_method]", answers.toString());
    }

    @Test
    public void screenCallAndNotifications() {
        call("setScreenWake", "mode", "keepOn");
        // The lock is kept here because release nulls the field; the two answers of true come from
        // these two setScreenWake calls.
        PowerManager.WakeLock held = UssdController.remoteWakeLock;
        assertTrue(held.isHeld());
        call("setScreenWake", "mode", "release");
        assertFalse(held.isHeld());
        assertNull(UssdController.remoteWakeLock);
        call("placeCall", "number", "*144*1#");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, started.getAction());
        // Only the hash is percent-encoded in the tel: URI, and the stars pass through unchanged.
        assertEquals("tel:*144*1%23", started.getDataString());
        call("showReminder", "id", 3, "title", "Due", "text", "Pay");
        call("showNotification", "title", "Done", "text", "Sent");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The reminder keeps its given id 3 on the reminders channel, the plain notification goes
        // to alerts, and placeCall and both notifications answer null.
        assertEquals("reminders", shadowOf(manager).getNotification(3).getChannelId());
        Set<String> channels = new TreeSet<>();
        for (android.app.Notification posted : shadowOf(manager).getAllNotifications()) channels.add(posted.getChannelId());
        assertEquals("[alerts, reminders]", channels.toString());
        assertEquals("[true, true, null, null, null]", answers.toString());
    }

    @Test
    public void smsAnsweredOnce() throws Exception {
        call("sendSms", "to", "0712", "text", "hi", "subscriptionId", 7);
        ShadowSmsManager.TextSmsParams sent = shadowOf(app.getSystemService(SmsManager.class).createForSubscriptionId(7)).getLastSentTextMessageParams();
        assertEquals("0712 hi", sent.getDestinationAddress() + " " + sent.getText());
        Intent status = shadowOf(sent.getSentIntent()).getSavedIntent();
        // The same status arrives twice, once through the pending intent and once as a direct
        // broadcast of its saved intent; answers still holds a single "sent", no receiver remains,
        // and an empty recipient answers sms_failed.
        sent.getSentIntent().send(app, Activity.RESULT_OK, null);
        app.sendBroadcast(status);
        idle(0);
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
        call("sendSms", "to", "", "text", "hi");
        assertEquals("[sent, error sms_failed]", answers.toString());
    }

    @Test
    public void ussdSequenceAndTimeout() {
        final List<String> sentCodes = new ArrayList<>();
        TelephonyManager fake = new TelephonyManager(app) {
            @Override
            public void sendUssdRequest(String code, UssdResponseCallback callback, Handler handler) {
                sentCodes.add(code);
                if (!code.equals("*9#")) handler.post(() -> callback.onReceiveUssdResponse(this, code, "re " + code));
            }
        };
        shadowOf(app.getSystemService(TelephonyManager.class)).setTelephonyManagerForSubscriptionId(4, fake);
        call("sendUssdSequence", "codes", Arrays.asList("*1#", "*2#"), "delay", 500, "subscriptionId", 4);
        // Only the first code goes out at once; its reply schedules *2# after the 500 ms delay,
        // and only the last reply, "re *2#", becomes the answer.
        assertEquals(Arrays.asList("*1#"), sentCodes);
        idle(500);
        call("sendUssdSequence", "codes", Arrays.asList("*9#"), "subscriptionId", 4);
        // The *9# request waits 29000 ms without an answer and fails with timeout after 1000 more,
        // 30 seconds after it was sent.
        idle(29000);
        assertEquals("[re *2#]", answers.toString());
        idle(1000);
        assertEquals(Arrays.asList("*1#", "*2#", "*9#"), sentCodes);
        assertEquals("[re *2#, error timeout]", answers.toString());
    }
}
