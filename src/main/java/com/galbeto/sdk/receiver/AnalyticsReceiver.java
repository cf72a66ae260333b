/*
 * Receives a broadcast carrying a referrer extra, URL-decodes it and stores it in the
 * application's ReferrerManager; a missing or empty extra is only logged.
 */
package com.galbeto.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.util.AppLogger;

import java.net.URLDecoder;

public class AnalyticsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.debug("AnalyticsReceiver", "analytics receiver");

        DatingApplication application = (DatingApplication) context.getApplicationContext();

        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("referrer") && !TextUtils.isEmpty(extras.getString("referrer"))) {
            // The one-argument decode uses the platform default charset and throws
            // IllegalArgumentException on a malformed percent escape.
            String referrer = URLDecoder.decode(extras.getString("referrer"));
            if (referrer != null) {
                application.getReferrerManager().setReferrer(referrer);
            }
        } else {
            Log.v("AnalyticsReceiver", "Referrer is empty");
        }
    }
}
