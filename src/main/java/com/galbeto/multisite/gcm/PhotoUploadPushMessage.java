/*
 * Push message whose handler logs the tap and asks the application's main navigator to show the
 * photo upload screen, with no check on the intent's extras.
 */
package com.galbeto.multisite.gcm;

import android.content.Context;
import android.content.Intent;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.gcm.PushMessage;
import com.galbeto.sdk.util.AppLogger;

public class PhotoUploadPushMessage extends PushMessage{

    private final String tag = "ShowPhotoUploadPushMessage";

    public PhotoUploadPushMessage(int actionIcon, int notificationIcon, String contentText) {
        super(actionIcon, notificationIcon, contentText);
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        // The cast below needs the application context to be a DatingApplication.
        AppLogger.log(tag, "=== Photo upload notification ===");
        ((DatingApplication)context.getApplicationContext()).getMainNavigator().showPhotoUpload();
    }
}
