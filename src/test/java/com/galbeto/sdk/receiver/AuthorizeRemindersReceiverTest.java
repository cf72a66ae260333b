/*
 * Tests AuthorizeRemindersReceiver under Robolectric by calling onReceive directly and reading the
 * shadow notification and alarm managers. A due sign-up reminder must show one notification and
 * schedule the next alarm with the same type, so the reminders keep coming. Stopping MainActivity
 * with no stored login must set that alarm. Once a login is stored, the reminder must show nothing
 * and clear the alarm.
 */
package com.galbeto.sdk.receiver;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.activity.MainActivity;
import com.galbeto.sdk.model.LoginData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthorizeRemindersReceiverTest {

    @Test
    public void dueRegistrationReminderIsShownAndTheNextOneComesADayLater() {
        Application app = RuntimeEnvironment.getApplication();
        // Taken before onReceive, so the lower bound holds however long the call takes.
        long before = System.currentTimeMillis();
        Intent alarm = new Intent(app, AuthorizeRemindersReceiver.class).putExtra("extras_key_type", "remind_to_register");
        new AuthorizeRemindersReceiver().onReceive(app, alarm);

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(app.getString(R.string.app_name), shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.registration_reminder_message), shown.get(0).extras.getString(Notification.EXTRA_TEXT));

        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        // The resource is a number of hours; 24, for example, gives 86,400,000 ms.
        long interval = app.getResources().getInteger(R.integer.Remind_Registration_Period) * 3600000L;
        assertTrue(alarms.get(0).getTriggerAtMs() >= before + interval);
        // The alarm's pending intent carries the same type, so the next alarm shows the same
        // reminder.
        Intent next = shadowOf(alarms.get(0).operation).getSavedIntent();
        assertEquals("remind_to_register", next.getStringExtra("extras_key_type"));
    }

    @Test
    public void theAppGoingToTheBackgroundSignedOutSetsTheSignUpReminderAndASignedInMemberGetsNone() {
        DatingApplicationMS app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
        // No login is stored yet, so sending the activity to the background counts as signed out.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals("remind_to_register", shadowOf(alarms.getScheduledAlarms().get(0).operation).getSavedIntent().getStringExtra("extras_key_type"));

        LoginData loginData = new LoginData();
        loginData.setLogin("ann@example.com");
        loginData.setPassword("secret1");
        app.getLoginManager().saveLoginData(loginData);
        // The same reminder arrives after sign-in.
        new AuthorizeRemindersReceiver().onReceive(app, new Intent(app, AuthorizeRemindersReceiver.class).putExtra("extras_key_type", "remind_to_register"));
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
        // The alarm set when the activity stopped is removed, so the count drops from 1 to 0.
        assertEquals(0, alarms.getScheduledAlarms().size());
    }
}
