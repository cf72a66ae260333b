/*
 * Posts status bar notifications and schedules sign-up or log-in reminders for a user who is not
 * logged in. scheduleReminders sets an AlarmManager alarm that broadcasts to
 * AuthorizeRemindersReceiver; the type it picks depends on a flag stored the first time it sees
 * the user logged in. The on…Shown methods store when each reminder was last shown, which moves
 * its next due time. Taps on in-app notifications come in as NotificationClickEvent on the app's
 * event bus and go to openNotification.
 */
package com.galbeto.sdk.manager;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.DimensionIds;
import com.galbeto.sdk.events.NotificationClickEvent;
import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.receiver.AuthorizeRemindersReceiver;
import com.galbeto.sdk.ui.MainNavigator;
import com.galbeto.sdk.ui.widget.notification.NotificationViewFactory;

import tn.network.core.models.data.profile.Profile;

/**
 * Status bar notifications, and the reminders for a user who is not logged in: one to sign up
 * while the user never logged in on this device, one to log in after that.
 */
public class NotificationManager {

    /**
     * Reminder types, used as intent extra values and as parts of preference keys.
     */
    static final String REMIND_TO_REGISTER = "remind_to_register";
    static final String REMIND_TO_LOGIN = "remind_to_login";
    /**
     * Extra key used both on the launch intent (notification type name) and on the reminder
     * broadcast (reminder type).
     */
    private static final String EXTRAS_KEY_TYPE = "extras_key_type";

    private static final String PREFERENCES = "notification_manager";
    private static final String KEY_WAS_LOGGED_IN = "was_logged_in";
    /**
     * The last-shown time of a reminder is stored under this prefix plus its type, e.g.
     * "shown_remind_to_login".
     */
    private static final String KEY_SHOWN_PREFIX = "shown_";

    private static final String CHANNEL_ID = "notifications";
    /**
     * One hour in milliseconds (3,600,000), as a long, so the products below are long arithmetic.
     */
    private static final long HOUR = 60L * 60L * 1000L;

    private final DatingApplication app;
    private final SharedPreferences preferences;

    public NotificationManager(DatingApplication app) {
        this.app = app;
        preferences = app.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // Registration makes onEvent receive tapped in-app notifications.
        app.getEventBus().register(this, NotificationClickEvent.class);
    }

    public NotificationViewFactory getNotificationViewFactory() {
        return com.galbeto.multisite.ui.widget.notification.NotificationViewFactory.getInstance(app);
    }

    public long getRegistrationReminderInterval() {
        // The resource gives hours; 24 gives 24 × 3,600,000 = 86,400,000 ms.
        return app.getResources().getInteger(DimensionIds.Remind_Registration_Period) * HOUR;
    }

    public long getLoginReminderInterval() {
        return app.getResources().getInteger(DimensionIds.Remind_Login_Period) * HOUR;
    }

    public void onRegistrationReminderShown() {
        saveShownTime(REMIND_TO_REGISTER);
    }

    public void onLoginReminderShown() {
        saveShownTime(REMIND_TO_LOGIN);
    }

    /**
     * A logged-in user gets no reminder. Otherwise the one that fits is due an interval after it
     * was last shown (or from now when it never was).
     */
    public void scheduleReminders() {
        if (app.getSessionController().isLoggedIn()) {
            // Seeing the user logged in switches every later reminder from sign-up to log-in.
            preferences.edit().putBoolean(KEY_WAS_LOGGED_IN, true).apply();
            // Both are cancelled, because cancel matches by PendingIntent and createReminderIntent
            // rebuilds the same one for each type.
            app.getAlarmManager().cancel(createReminderIntent(REMIND_TO_REGISTER));
            app.getAlarmManager().cancel(createReminderIntent(REMIND_TO_LOGIN));
            return;
        }
        boolean wasLoggedIn = preferences.getBoolean(KEY_WAS_LOGGED_IN, false);
        String type = wasLoggedIn ? REMIND_TO_LOGIN : REMIND_TO_REGISTER;
        long interval = wasLoggedIn ? getLoginReminderInterval() : getRegistrationReminderInterval();
        // 0 when this reminder was never shown.
        long shown = preferences.getLong(KEY_SHOWN_PREFIX + type, 0);
        long now = System.currentTimeMillis();
        // Never shown: due at now + interval. Shown recently: due at shown + interval. If that
        // time has passed, max picks now - interval, so it is due now. With 24 h: shown 10 h ago
        // is due in 14 h; shown 30 h ago is due at once.
        setAlarm((shown > 0 ? Math.max(shown, now - interval) : now) + interval, type);
    }

    /**
     * The reminder of the given type comes at the given time; an earlier alarm for it is replaced.
     */
    public void setAlarm(long atMillis, String type) {
        // set replaces an alarm with an equal PendingIntent. From API 19 on, set is inexact, so
        // the alarm may come somewhat late.
        app.getAlarmManager().set(AlarmManager.RTC_WAKEUP, atMillis, createReminderIntent(type));
    }

    /**
     * Shows the notification in the status bar; tapping it opens the app.
     */
    public void showNotification(NotificationData data) {
        android.app.NotificationManager system = (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on; creating one that exists again does not make a
        // second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            system.createNotificationChannel(new NotificationChannel(CHANNEL_ID, app.getAppName(), android.app.NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // When there is no launcher activity, an ACTION_MAIN intent for this package is used
        // instead.
        if (launch == null) {
            launch = new Intent(Intent.ACTION_MAIN).setPackage(app.getPackageName());
        }
        launch.putExtra(EXTRAS_KEY_TYPE, data.getType().name());
        // Using the type's ordinal as the request code gives each type its own PendingIntent;
        // FLAG_UPDATE_CURRENT puts the new extras into an existing one.
        PendingIntent content = PendingIntent.getActivity(app, data.getType().ordinal(), launch,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Falls back to a system icon when the application declares none (0).
        int icon = app.getApplicationInfo().icon != 0 ? app.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(data.getTitle())
                .setContentText(data.getBody())
                .setContentIntent(content)
                .setAutoCancel(true)
                .setLights(Color.WHITE, app.getResources().getInteger(DimensionIds.Notification_LED_OnMS),
                        app.getResources().getInteger(DimensionIds.Notification_LED_OffMS));
        // The id is the type's ordinal, so a new notification of a type replaces the one already
        // shown for that type.
        system.notify(data.getType().ordinal(), builder.build());
    }

    /**
     * Opens what the notification tells of: the conversations for a message, the matches, or
     * else the sender's profile. markRead marks it read; callers that mark it themselves pass
     * false.
     */
    public void openNotification(NotificationData data, boolean markRead) {
        if (markRead) {
            data.setUnread(false);
        }
        MainNavigator navigator = app.getMainNavigator();
        // Message types open the conversations, SHOW_MATCHES opens matches, and every other type
        // opens a profile.
        switch (data.getType()) {
            case CHAT:
            case MAIL:
            case SHOW_MAIL:
                navigator.showCommunications();
                break;
            case SHOW_MATCHES:
                navigator.showMatches();
                break;
            default:
                // The profile gets only the sender id; showProfile starts from that.
                Profile profile = app.getUserManager().createProfile();
                profile.setId(data.getSenderId());
                navigator.showProfile(profile);
        }
    }

    /**
     * A tapped in-app notification opens what it tells of.
     */
    public void onEvent(NotificationClickEvent event) {
        // Always marks the notification read before opening it.
        openNotification(event.getNotification(), true);
    }

    private void saveShownTime(String type) {
        preferences.edit().putLong(KEY_SHOWN_PREFIX + type, System.currentTimeMillis()).apply();
    }

    private PendingIntent createReminderIntent(String type) {
        Intent intent = new Intent(app, AuthorizeRemindersReceiver.class);
        intent.putExtra(EXTRAS_KEY_TYPE, type);
        // Extras are not part of PendingIntent matching, so the two types need different request
        // codes (1 for login, 0 for register). With the same code they would share one
        // PendingIntent, and FLAG_UPDATE_CURRENT would overwrite the type.
        return PendingIntent.getBroadcast(app, REMIND_TO_LOGIN.equals(type) ? 1 : 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
