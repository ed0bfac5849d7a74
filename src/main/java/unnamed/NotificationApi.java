/*
 * Pairs each channel id with its channel and a Notification.Builder bound to that id, so
 * notifications built here land on the matching channel. Reminders use high importance, alerts the
 * default.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * The app's two notification channels (API 26+) and builders on them.
 */
public final class NotificationApi {
    public static final String REMINDER_CHANNEL = "reminders";
    public static final String ALERT_CHANNEL = "alerts";

    private NotificationApi() {
    }

    /**
     * NotificationChannel needs API 26, and the channel must be created with NotificationManager
     * before its notifications show.
     */
    public static NotificationChannel reminderChannel() {
        return new NotificationChannel(REMINDER_CHANNEL, "Reminders", NotificationManager.IMPORTANCE_HIGH);
    }

    public static Notification.Builder reminderBuilder(Context context) {
        return new Notification.Builder(context, REMINDER_CHANNEL);
    }

    public static NotificationChannel alertChannel() {
        return new NotificationChannel(ALERT_CHANNEL, "Alerts", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static Notification.Builder alertBuilder(Context context) {
        return new Notification.Builder(context, ALERT_CHANNEL);
    }
}
