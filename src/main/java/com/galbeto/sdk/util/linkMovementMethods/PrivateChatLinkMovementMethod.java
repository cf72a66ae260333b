/*
 * Turns each clicked link into an ACTION_VIEW intent started from the stored context; subclasses
 * reuse open for the URIs they build.
 */
package com.galbeto.sdk.util.linkMovementMethods;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galbeto.sdk.util.AppLogger;

/**
 * Opens a link of a chat message in the app that views it.
 */
public class PrivateChatLinkMovementMethod extends ClickableLinkMovementMethod {

    protected final Context context;

    public PrivateChatLinkMovementMethod(Context context) {
        this.context = context;
    }

    @Override
    protected void onLinkClicked(String key) {
        open(Uri.parse(key));
    }

    protected void open(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK is needed when the context is not an activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLogger.logException(e);
        }
    }
}
