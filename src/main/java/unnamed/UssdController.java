/*
 * Holds shared Android state in static fields and offers static helpers over it: permission and
 * status maps, SIM listing, screen wake locks, calls, notifications, SMS sending, chained USSD
 * requests and USSD runs driven by the accessibility service. The static ctx must be assigned
 * before these helpers run, because most of them call it without a null check. Request handlers
 * take a MethodArgs and a ResultCallback, and they answer through success or error. SMS and USSD
 * sequence replies arrive later in a broadcast receiver or a USSD callback, so a shared done flag
 * lets only the first of the reply, the timeout or the failure answer. runUssd and recordUssd hand
 * their work to UssdAccessibilityService through its static fields, and a run is refused while
 * another run or a recording is active.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.example.bingwa_app.UssdAccessibilityService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Every member is static, so the class is used only as a shared holder and never as an instance.
 */
public abstract class UssdController {

    /**
     * This is the Context used for system services, permissions and broadcasts; it is null until
     * assigned from outside.
     */
    public static Context ctx;
    public static Bridge bridge;
    public static EventStream eventStream;
    /**
     * The reference is weak, so a finished Activity can still be collected; getCurrentActivity
     * then returns null.
     */
    public static WeakReference<Activity> activityRef;
    public static ResultCallback callbackSink;
    public static WifiManager.MulticastLock multicastLock;
    public static WifiManager.WifiLock wifiLock;
    /**
     * runUssd sets this lock to wake the screen, releasing the lock from the previous run before
     * it replaces it.
     */
    public static PowerManager.WakeLock ussdWakeLock;
    /**
     * setScreenWake sets this lock for "keepOn" and clears it for "release".
     */
    public static PowerManager.WakeLock remoteWakeLock;
    public static volatile boolean busy;
    /**
     * Main-looper handler used for USSD callbacks, timeouts and the delayed run launch, so they
     * all run on the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    public static final SessionStore sessions = new SessionStore();
    /**
     * The first SMS gets 1, and each later one gets the next number. That number makes the
     * sent-status action and the PendingIntent request code unique for each message.
     */
    public static final AtomicInteger requestCounter = new AtomicInteger(0);

    public static Activity getCurrentActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    public static boolean hasPermission(String permission) {
        return ctx.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void startNewTask(Intent intent) {
        ctx.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Below API 33 "notifications" counts as granted, because POST_NOTIFICATIONS is a runtime
     * permission only from API 33 on.
     */
    public static Map getPermissionStatus() {
        return MapUtils.mapOf(
                new KeyValue<>("contacts",         hasPermission("android.permission.READ_CONTACTS")),
                new KeyValue<>("writeContacts",    hasPermission("android.permission.WRITE_CONTACTS")),
                new KeyValue<>("sms",              hasPermission("android.permission.SEND_SMS")),
                new KeyValue<>("phone",            hasPermission("android.permission.READ_PHONE_STATE")),
                new KeyValue<>("readSms",          hasPermission("android.permission.READ_SMS")),
                new KeyValue<>("receiveSms",       hasPermission("android.permission.RECEIVE_SMS")),
                new KeyValue<>("call",             hasPermission("android.permission.CALL_PHONE")),
                new KeyValue<>("notifications",    Build.VERSION.SDK_INT < 33 ||
                                      hasPermission("android.permission.POST_NOTIFICATIONS")));
    }

    /**
     * Answers with one map per active SIM, sorted by slot, or with an error when the phone-state
     * permission is missing or the lookup fails.
     */
    public static void listSims(ResultCallback result) {
        if (!hasPermission("android.permission.READ_PHONE_STATE")) {
            result.error("no_permission", "Phone permission is off.", null);
            return;
        }
        try {
            SubscriptionManager manager = ctx.getSystemService(SubscriptionManager.class);
            // A null manager or a null list counts as "no SIMs" and gives an empty result, not an
            // error.
            List<SubscriptionInfo> subs = manager == null ? null : manager.getActiveSubscriptionInfoList();
            if (subs == null) subs = Collections.<SubscriptionInfo>emptyList();
            List<Map<String, Object>> found = new ArrayList<>(subs.size());
            for (SubscriptionInfo sub : subs) {
                CharSequence carrier = sub.getCarrierName();
                String number = "";
                // If reading the number fails, the failure is ignored, and that SIM is still
                // listed with an empty number.
                try {
                    String phoneNumber;
                    // From API 33 the number comes from SubscriptionManager.getPhoneNumber; older
                    // versions use SubscriptionInfo.getNumber.
                    if (Build.VERSION.SDK_INT >= 33 && manager != null) {
                        phoneNumber = manager.getPhoneNumber(sub.getSubscriptionId());
                    } else {
                        phoneNumber = sub.getNumber();
                        if (phoneNumber == null) phoneNumber = "";
                    }
                    if (phoneNumber != null) number = phoneNumber;
                } catch (Exception ignored) { }
                found.add(MapUtils.mapOf(
                        new KeyValue<>("slot", sub.getSimSlotIndex() + 1),
                        new KeyValue<>("subscriptionId", sub.getSubscriptionId()),
                        new KeyValue<>("carrier", carrier == null ? "" : carrier.toString()),
                        new KeyValue<>("number", number)));
            }
            // The list is sorted by slot number, so the reply does not depend on the order the
            // system returned.
            found.sort(new Comparator<Map<String, Object>>() {
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    return ((Integer) a.get("slot")).compareTo((Integer) b.get("slot"));
                }
            });
            result.success(found);
        } catch (SecurityException error) {
            result.error("no_permission", error.getMessage(), null);
        } catch (Exception error) {
            result.error("sims_failed", error.getMessage(), null);
        }
    }

    /**
     * "stopRequested" is always reported as false, and "battery" is true when the app is exempt
     * from battery optimizations.
     */
    public static Map getStatus() {
        boolean batteryOk = ((PowerManager) ctx.getSystemService(Context.POWER_SERVICE))
                .isIgnoringBatteryOptimizations(ctx.getPackageName());
        return MapUtils.mapOf(
                new KeyValue<>("running", Flags.running),
                new KeyValue<>("stopRequested", Boolean.FALSE),
                new KeyValue<>("overlay", Settings.canDrawOverlays(ctx)),
                new KeyValue<>("notifications", Build.VERSION.SDK_INT < 33
                        || hasPermission("android.permission.POST_NOTIFICATIONS")),
                new KeyValue<>("battery", batteryOk));
    }

    public static String getDeviceName() {
        String name = null;
        try {
            name = Settings.Global.getString(ctx.getContentResolver(), Settings.Global.DEVICE_NAME);
        } catch (Exception ignored) { }
        // A blank or missing device name falls back to the model, and after that to a fixed label.
        if (name == null || StringUtils.isBlank(name)) {
            name = Build.MODEL;
            if (name == null) name = "Bingwa Device";
        }
        return name;
    }

    /** Applies a remote screen request ("wake", "keepOn" or "release") and reports whether the screen is on. */
    public static boolean setScreenWake(String mode) {
        // An unknown mode changes nothing, but the method still reports whether the screen is
        // interactive.
        PowerManager manager = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
        try {
            switch (mode) {
                // After releasing, the field is cleared, so a later "keepOn" starts with no stale
                // lock.
                case "release": {
                    PowerManager.WakeLock held = remoteWakeLock;
                    if (held != null && held.isHeld()) {
                        held.release();
                    }
                    remoteWakeLock = null;
                    break;
                }
                // This lock is not stored; its 5000 ms timeout releases it, and ON_AFTER_RELEASE
                // keeps the screen on briefly afterwards.
                case "wake":
                    manager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                            | PowerManager.ON_AFTER_RELEASE, "bingwa:remote-wake").acquire(5000L);
                    break;
                // The previous lock is released first, so repeated "keepOn" requests do not stack
                // locks. Each new lock lasts at most 600000 ms, which is 10 minutes.
                case "keepOn": {
                    PowerManager.WakeLock held = remoteWakeLock;
                    if (held != null && held.isHeld()) {
                        held.release();
                    }
                    PowerManager.WakeLock lock = manager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                            | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "bingwa:remote-keep");
                    lock.acquire(600000L);
                    remoteWakeLock = lock;
                    break;
                }
                default:
                    break;
            }
        } catch (Exception ignored) { }
        return manager.isInteractive();
    }

    /**
     * slot is 1-based. When the SIM in that slot has a call-capable phone account, the call is
     * routed through it; otherwise no account is attached and the system picks one.
     */
    public static void placeCall(String number, Integer slot) {
        Bundle extras = new Bundle();
        if (slot != null) {
            PhoneAccountHandle account = null;
            try {
                SubscriptionManager manager = ctx.getSystemService(SubscriptionManager.class);
                if (manager != null) {
                    List<SubscriptionInfo> subs = manager.getActiveSubscriptionInfoList();
                    if (subs != null) {
                        SubscriptionInfo sub = null;
                        for (SubscriptionInfo info : subs) {
                            // A slot of 2 matches the SIM whose slot index is 1.
                            if (info.getSimSlotIndex() == slot - 1) { sub = info; break; }
                        }
                        if (sub != null) {
                            TelephonyManager telephony = ctx.getSystemService(TelephonyManager.class);
                            for (PhoneAccountHandle candidate
                                    : ctx.getSystemService(TelecomManager.class).getCallCapablePhoneAccounts()) {
                                // TelephonyManager.getSubscriptionId(PhoneAccountHandle) exists
                                // only from API 30, so on older versions no account is matched.
                                if (Build.VERSION.SDK_INT >= 30
                                        && telephony.getSubscriptionId(candidate) == sub.getSubscriptionId()) {
                                    account = candidate;
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (SecurityException ignored) { }
            if (account != null) {
                extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, account);
            }
        }
        // Uri.encode turns "#" into "%23", so a code like "*544#" is not cut off as a URI
        // fragment. "*" stays as it is.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(number)));
        intent.putExtras(extras);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a Context that may
        // not be an Activity.
        startNewTask(intent);
    }

    /**
     * The caller picks the id, so a reminder posted again with the same id replaces the earlier
     * one.
     */
    public static void showReminder(int id, String title, String text) {
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From API 26 a notification must belong to a channel, so the channel is created before
        // the builder is made.
        if (Build.VERSION.SDK_INT >= 26) {
            ApiCompat.prepare();
            manager.createNotificationChannel(NotificationApi.reminderChannel());
            builder = NotificationApi.reminderBuilder(ctx);
        } else {
            builder = new Notification.Builder(ctx).setPriority(Notification.PRIORITY_HIGH);
        }
        builder.setSmallIcon(android.R.drawable.stat_sys_warning).setContentTitle(title).setContentText(text)
                .setStyle(new Notification.BigTextStyle().bigText(text)).setCategory(Notification.CATEGORY_REMINDER).setAutoCancel(true);
        PackageManager packageManager = ctx.getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage(ctx.getPackageName());
        if (launchIntent != null) {
            // The request code is fixed and FLAG_UPDATE_CURRENT is set, so all reminders share one
            // launch PendingIntent and it is updated each time.
            builder.setContentIntent(PendingIntent.getActivity(ctx, 4273, launchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(id, builder.build());
    }

    public static void showNotification(String title, String text) {
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            ApiCompat.prepare();
            manager.createNotificationChannel(NotificationApi.alertChannel());
            builder = NotificationApi.alertBuilder(ctx);
        } else {
            builder = new Notification.Builder(ctx);
        }
        builder.setSmallIcon(android.R.drawable.stat_sys_warning).setContentTitle(title).setContentText(text)
                .setAutoCancel(true);
        // The id comes from the clock modulo 100000. For example, 1234567 ms gives id 34567, so
        // two alerts whose times differ by a multiple of 100000 ms share an id, and the later one
        // replaces the earlier.
        manager.notify((int) (System.currentTimeMillis() % 100000L), builder.build());
    }

    /**
     * A null subscriptionId means the default SMS SIM. From API 31 the manager comes from the
     * system service, in place of the static factory methods.
     */
    public static SmsManager smsManagerFor(Integer subscriptionId) {
        if (subscriptionId != null) {
            if (Build.VERSION.SDK_INT >= 31) {
                return ctx.getSystemService(SmsManager.class).createForSubscriptionId(subscriptionId);
            }
            return SmsManager.getSmsManagerForSubscriptionId(subscriptionId);
        }
        if (Build.VERSION.SDK_INT >= 31) {
            return ctx.getSystemService(SmsManager.class);
        }
        return SmsManager.getDefault();
    }

    /**
     * Sends args "text" to args "to" on the SIM of args "subscriptionId" (or the default), and
     * answers once with the sent status.
     */
    public static void sendSms(MethodArgs args, final ResultCallback result) {
        String to = (String) args.argument("to");
        String text = (String) args.argument("text");
        Integer subscriptionId = (Integer) args.argument("subscriptionId");
        // The done flag is shared with finishRequest, so the sent status and the send failure
        // together produce exactly one answer.
        final FlagHolder done = new FlagHolder();
        // The receiver sits in a holder, so code inside onReceive can reach the same object to
        // unregister it.
        final ValueHolder receiver = new ValueHolder(null);
        // Each request listens on its own action, so the sent status of one SMS never answers
        // another. The reply is "sent", or "failed:" with the radio's result code.
        int request = requestCounter.incrementAndGet();
        String action = ctx.getPackageName() + ".SMS_SENT." + request;
        receiver.value = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The result code is the one the radio set when it fired the sent PendingIntent.
                int code = getResultCode();
                finishRequest(done, receiver, result, code == Activity.RESULT_OK ? "sent" : "failed:" + code);
            }
        };
        IntentFilter filter = new IntentFilter(action);
        // The sent broadcast is addressed to this package, so the receiver is registered as not
        // exported where API 33 allows that flag.
        if (Build.VERSION.SDK_INT >= 33) {
            ctx.registerReceiver((BroadcastReceiver) receiver.value, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ctx.registerReceiver((BroadcastReceiver) receiver.value, filter);
        }
        // FLAG_ONE_SHOT fits because the sent status fires once; the unique request code keeps
        // intents for concurrent messages apart.
        PendingIntent sentIntent = PendingIntent.getBroadcast(ctx, request,
                new Intent(action).setPackage(ctx.getPackageName()),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
        try {
            // No delivery intent is passed, so the reply reports only that the message was sent,
            // not that it was delivered.
            smsManagerFor(subscriptionId).sendTextMessage(to, null, text, sentIntent, null);
        } catch (Exception error) {
            // Nothing was sent, so no status will come: the call is answered here instead.
            done.value = true;
            ctx.unregisterReceiver((BroadcastReceiver) receiver.value);
            result.error("sms_failed", error.getMessage(), null);
        }
    }

    /**
     * Sends args "codes" one after another through TelephonyManager.sendUssdRequest, waiting args
     * "delay" ms between them on the SIM of args "subscriptionId" (or the default), and answers
     * with the last reply.
     */
    public static void sendUssdSequence(MethodArgs args, ResultCallback result) {
        // The codes are copied into a fresh list, which sendNextUssd reads by index across its
        // callbacks.
        ArrayList<String> codes = new ArrayList<>((List<String>) args.argument("codes"));
        Integer delay = (Integer) args.argument("delay");
        Integer subscriptionId = (Integer) args.argument("subscriptionId");
        TelephonyManager telephony = ctx.getSystemService(TelephonyManager.class);
        // Binding the TelephonyManager to a subscription sends every request in the chain on that
        // SIM.
        if (subscriptionId != null) {
            telephony = telephony.createForSubscriptionId(subscriptionId);
        }
        // The holders carry the position, the latest reply and the manager from one callback to
        // the next. A missing delay means the next code is sent without waiting.
        sendNextUssd(new IntHolder(), codes, result, new ValueHolder(null), new ValueHolder(telephony),
                delay != null ? delay : 0);
    }

    /**
     * Starts recording the USSD path that the user walks by hand after args "code" is dialled on
     * args "slot"; args "testPhone" typed as a reply is saved as "{number}". The recording answers
     * the call when it ends, or after 3 minutes without a new screen.
     */
    public static void recordUssd(MethodArgs args, ResultCallback result) {
        String testPhone = (String) args.argument("testPhone");
        // Placing the recording in the service's static field makes the service feed screens to
        // it, and runUssd refuses to start while the field is set.
        UssdSession2 recording = new UssdSession2(testPhone == null ? "" : testPhone, result);
        UssdAccessibilityService.recorder = recording;
        // The recorder is installed before dialling, so the first USSD screen is already captured.
        placeCall((String) args.argument("code"), (Integer) args.argument("slot"));
        recording.handler.postDelayed(recording.dispatchRunnable, UssdSession2.STOP_AFTER_MS);
    }

    /** Completes a request once: drops its receiver and hands the reply back. */
    public static final void finishRequest(FlagHolder done, ValueHolder receiver, ResultCallback result,
            String reply) {
        // Both the receiver and a timeout may call this; only the first call unregisters and
        // answers.
        if (done.value) {
            return;
        }
        done.value = true;
        try {
            // If the receiver is not registered, unregistering throws IllegalArgumentException; it
            // is ignored, so the reply still goes out.
            ctx.unregisterReceiver((BroadcastReceiver) receiver.value);
        } catch (IllegalArgumentException ignored) { }
        result.success(reply);
    }

    /**
     * Checks run in order: code, call permission, accessibility service, then busy. The first
     * check that fails answers with an error and stops. After that a missing SIM answers early,
     * and otherwise a UssdSession is built and its launch is posted on the main thread.
     */
    public static void runUssd(MethodArgs args, final ResultCallback result) {
        List<Map<String, String>> steps = Collections.emptyList();
        String code = (String) args.argument("code");
        Integer rawSlot = (Integer) args.argument("slot");

        if (code == null || StringUtils.isBlank(code)) {
            result.error("bad_args", "A USSD code is required.", null);
            return;
        }
        if (!hasPermission("android.permission.CALL_PHONE")) {
            result.error("no_permission", "Phone call permission is off.", null);
            return;
        }
        if (!Utf8Codec.isAccessibilityServiceEnabled(ctx)) {
            result.error("no_service", "Turn on Bingwa TURBINE in Accessibility settings.", null);
            return;
        }
        // A run counts as busy while a run is active, a recording is active, or a launch was
        // requested but has not started yet.
        if (UssdAccessibilityService.activeRequest != null || UssdAccessibilityService.recorder != null
                || UssdAccessibilityService.setupRequested) {
            result.error("busy", "A USSD run is already going.", null);
            return;
        }
        // Refuse early when the chosen slot (or the phone) has no usable SIM.
        boolean noSim = false;
        try {
            TelephonyManager telephony = ctx.getSystemService(TelephonyManager.class);
            if (telephony != null) {
                // The per-slot query needs API 26, and slot 1 maps to index 0. Without a slot, or
                // on older versions, the state of the default SIM is read.
                int simState = rawSlot != null && Build.VERSION.SDK_INT >= 26
                        ? telephony.getSimState(rawSlot - 1) : telephony.getSimState();
                // Other states, such as unknown or locked, do not count as missing, so the run
                // goes ahead.
                noSim = simState == TelephonyManager.SIM_STATE_ABSENT
                        || simState == TelephonyManager.SIM_STATE_NOT_READY
                        || simState == TelephonyManager.SIM_STATE_PERM_DISABLED
                        || simState == TelephonyManager.SIM_STATE_CARD_IO_ERROR;
            }
        } catch (Exception ignored) { }
        if (noSim) {
            // This answer is a success map with "ok" set to false, so the caller reads the same
            // fields as for a finished run; steps is still the empty list here.
            result.success(MapUtils.mapOf(
                    new KeyValue<>("ok", false),
                    new KeyValue<>("error", rawSlot == null
                            ? "There is no SIM card in this phone."
                            : "There is no SIM card in slot " + rawSlot + " of this phone."),
                    new KeyValue<>("finalReply", null),
                    new KeyValue<>("switches", 0),
                    new KeyValue<>("steps", steps)));
            return;
        }

        // Each step's "sent" and "label" values become one pair, and a null value becomes "".
        List<Map<String, String>> tapSteps = (List<Map<String, String>>) args.argument("steps");
        if (tapSteps != null) steps = tapSteps;
        ArrayList<KeyValue<String, String>> sequence = new ArrayList<>(steps.size());
        for (Map<String, String> step : steps) {
            String sent = step.get("sent");
            String label = step.get("label");
            sequence.add(new KeyValue<String, String>(sent == null ? "" : sent,
                    label == null ? "" : label));
        }
        // The screen state is read before any wake lock is taken; it later selects 12000 ms when
        // the screen was already on, and 25000 ms otherwise.
        boolean screenOn = ((PowerManager) ctx.getSystemService(Context.POWER_SERVICE)).isInteractive();
        try {
            PowerManager power = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
            if (!power.isInteractive()) {
                // The lock from an earlier run is released first, and the new lock lasts at most
                // 120000 ms, which is 2 minutes.
                PowerManager.WakeLock held = ussdWakeLock;
                if (held != null && held.isHeld()) held.release();
                // Wakes the screen so the USSD dialog can be read.
                PowerManager.WakeLock lock = power.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                        | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "bingwa:ussd");
                lock.acquire(120000L);
                ussdWakeLock = lock;
            }
        } catch (Exception ignored) { }

        String testPhone = (String) args.argument("testPhone");
        Integer switches = (Integer) args.argument("maxSwitches");
        Integer delay = (Integer) args.argument("keyDelay");
        // Zero or one step reads "simpleTimeout", and more steps read "advancedTimeout". The value
        // is in seconds, so the default of 80 becomes 80000 ms.
        Integer timeout = (Integer) args.argument(sequence.size() <= 1 ? "simpleTimeout" : "advancedTimeout");
        // Defaults: 5 switches and no key delay. returnToApp is on unless it is explicitly false;
        // tracer and dryRun are on only when explicitly true.
        UssdSession run = new UssdSession(sequence, testPhone == null ? "" : testPhone,
                Boolean.TRUE.equals(args.argument("tracer")),
                switches != null ? switches : 5,
                new DialRequest(code, rawSlot),
                Boolean.TRUE.equals(args.argument("dryRun")),
                !Boolean.FALSE.equals(args.argument("returnToApp")),
                screenOn ? 12000L : 25000L,
                delay != null ? delay : 0,
                (timeout != null ? timeout : 80) * 1000L,
                new ResultForwarder(result, 5));

        boolean alreadyVisible = false;
        // Unless autoClose is false, the service first handles the window already on screen; if
        // that returns true, the launch waits 600 ms instead of starting at once.
        if (!Boolean.FALSE.equals(args.argument("autoClose"))) {
            alreadyVisible = UssdAccessibilityService.instance != null
                    && UssdAccessibilityService.instance.handleActiveWindow();
        }
        // The flag is set before the delayed launch, so a second call made during the delay gets
        // "busy".
        UssdAccessibilityService.setupRequested = true;
        mainHandler.postDelayed(new RunLauncher(run, code, rawSlot, 2), alreadyVisible ? 600L : 0L);
    }

    /** Sends the next code of a sequence; the reply callback continues with the one after it. */
    public static final void sendNextUssd(IntHolder index, ArrayList<String> codes, ResultCallback result,
            ValueHolder reply, ValueHolder telephony, long delay) {
        // When the index is past the last code, the chain ends and answers with the most recent
        // reply.
        if (index.value >= codes.size()) {
            result.success(reply.value);
            return;
        }
        String code = codes.get(index.value);
        // The index moves forward before sending, so the reply callback continues with the
        // following code.
        index.value++;
        FlagHolder done = new FlagHolder();
        // A 30000 ms timeout guards each code, and the shared done flag lets either the timeout or
        // the reply answer, not both.
        TimeoutTask timeoutTask = new TimeoutTask(done, result, 1);
        Handler handler = mainHandler;
        handler.postDelayed(timeoutTask, 30000L);
        try {
            ((TelephonyManager) telephony.value).sendUssdRequest(code,
                    new UssdReplyCallback(done, timeoutTask, reply, index, codes, delay, result, telephony),
                    handler);
        } catch (Exception error) {
            // If the send throws, the call answers only when nothing has answered yet, and it
            // removes the timeout so the timeout cannot answer later.
            if (!done.value) {
                done.value = true;
                handler.removeCallbacks(timeoutTask);
                String message = error.getMessage();
                // An exception without a message gets a fixed error text.
                result.error("failed", message == null ? "Could not send the request." : message, null);
            }
        }
    }
}
