/*
 * When the app package is replaced, restarts the application's update handler by stopping it and
 * then starting it.
 */
package com.galbeto.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galbeto.sdk.DatingApplication;

public class PackageReplacedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        DatingApplication application = (DatingApplication) context.getApplicationContext();

        application.getUpdateHandler().stop();
        application.getUpdateHandler().start();
    }
}
