/*
 * Push message whose handler logs the tap and opens the activities screen through the
 * application's main navigator; the icons and text go unchanged to PushMessage.
 */
package com.galbeto.multisite.gcm;

import android.content.Context;
import android.content.Intent;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.gcm.PushMessage;
import com.galbeto.sdk.util.AppLogger;

public class ActivityPushMessage extends PushMessage{

    private final String tag = "ShowActivityPushMessage";

    public ActivityPushMessage(int actionIcon, int notificationIcon, String contentText) {
        super(actionIcon, notificationIcon, contentText);
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        // The cast that follows needs the application context to be a DatingApplication, or it
        // throws ClassCastException.
        AppLogger.log(tag, "=== Activity notification ===");
        ((DatingApplication)context.getApplicationContext()).getMainNavigator().showActivities();
    }
}
