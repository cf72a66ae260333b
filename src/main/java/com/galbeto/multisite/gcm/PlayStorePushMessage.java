/*
 * Push message that reads an "open_url" extra from the intent and hands it to the main navigator
 * to open; without that extra, nothing happens.
 */
package com.galbeto.multisite.gcm;

import android.content.Context;
import android.content.Intent;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.gcm.PushMessage;
import com.galbeto.sdk.util.AppLogger;

public class PlayStorePushMessage extends PushMessage{

    private final String tag = "ShowPlayStorePushMessage";

    public PlayStorePushMessage(int actionIcon, int notificationIcon, String contentText) {
        super(actionIcon, notificationIcon, contentText);
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        // hasExtra checks only the key, so a value that is null or not a string reaches openUrl as
        // null.
        if (intent.hasExtra("open_url")) {
            String url = intent.getStringExtra("open_url");
            AppLogger.log(tag, "=== Show Play Store notification ===");
            ((DatingApplication)context.getApplicationContext()).getMainNavigator().openUrl(url);
        }
    }
}
