/*
 * Sends broadcasts to the application and runs the main looper so the receivers handle them. It
 * checks that an address-change intent sets the server host and that a package-replaced intent
 * schedules one alarm.
 */
package com.galbeto.sdk.receiver;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.galbeto.multisite.DatingApplicationMS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppReceiversTest {

    @Test
    public void adbCommandFromTheShellChangesTheServerAddress() {
        DatingApplicationMS app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.galbeto.sdk.CHANGE_IP_ADDRESS").putExtra("ip_address", "http://127.0.0.1:8081"));
        // Robolectric delivers the broadcast on the main looper, so it has to be run before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1:8081", app.getMsServerManager().getHostUrl());
    }

    @Test
    public void updateOfTheAppSchedulesTheRemindersAgain() {
        DatingApplicationMS app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one alarm is expected after an update.
        assertEquals(1, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
    }
}
