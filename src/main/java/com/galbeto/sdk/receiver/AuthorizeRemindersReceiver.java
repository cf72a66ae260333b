/*
 * Alarm receiver for reminders shown to logged-out users. For remind_to_register or
 * remind_to_login, it tracks an analytics event and posts a notification titled with the app name.
 * It then tells the NotificationManager the reminder was shown and sets the next alarm of the same
 * type one interval later. Whatever the extras or login state, it ends by calling
 * scheduleReminders.
 */
package com.galbeto.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galbeto.multisite.R;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.manager.NotificationManager;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;
import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.model.NotificationData.NotificationType;

public class AuthorizeRemindersReceiver extends BroadcastReceiver {
    private DatingApplication application;
    private NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();

        // Both fields are reassigned on every broadcast before any helper reads them, so the
        // helpers depend on this order.
        application = (DatingApplication) context.getApplicationContext();
        notificationManager = application.getNotificationManager();

        // Logged-in users and broadcasts without extras get no notification, and an unknown type
        // is ignored too.
        if (extras != null && !application.getSessionController().isLoggedIn()) {
            String type = extras.getString("extras_key_type");

            if ("remind_to_register".equals(type)) {

                showRegistrationReminder();

                notificationManager.onRegistrationReminderShown();
                // Example: with an interval of 86,400,000 ms, the next registration reminder fires
                // one day after now.
                notificationManager.setAlarm(System.currentTimeMillis()
                        + notificationManager.getRegistrationReminderInterval(), "remind_to_register");
            } else if ("remind_to_login".equals(type)) {

                showLoginReminder();

                notificationManager.onLoginReminderShown();
                notificationManager.setAlarm(System.currentTimeMillis()
                        + notificationManager.getLoginReminderInterval(), "remind_to_login");
            }
        }
        notificationManager.scheduleReminders();
    }

    private void showRegistrationReminder() {
        application.getAnalyticsTracker().trackEvent(Category.REMINDERS, Action.SHOW, Label.REGISTRATION_REMINDER);
        showNotification(NotificationType.SHOW_SIGN_UP, application.getString(R.string.registration_reminder_message));
    }

    private void showLoginReminder() {
        application.getAnalyticsTracker().trackEvent(Category.REMINDERS, Action.SHOW, Label.LOGIN_REMINDER);
        showNotification(NotificationType.SHOW_LOGIN, application.getString(R.string.login_reminder_message));
    }

    private void showNotification(NotificationType type, String message) {
        NotificationData data = new NotificationData(type);

        data.setTitle(application.getString(R.string.app_name));
        // Concatenating with an empty string turns a null message into the text "null".
        data.setBody(message + "");

        notificationManager.showNotification(data);
    }
}
