/*
 * After a device boot, calls the application's onAppStop and then reschedules the reminder alarms
 * through the NotificationManager.
 */
package com.galbeto.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galbeto.sdk.DatingApplication;

public class BootCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DatingApplication app = (DatingApplication) context.getApplicationContext();
        app.onAppStop();
        app.getNotificationManager().scheduleReminders();
    }
}
