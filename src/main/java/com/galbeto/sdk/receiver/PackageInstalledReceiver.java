/*
 * When the package named as ReferrerManager's target is installed, rebroadcasts the stored
 * referrer to it as an INSTALL_REFERRER intent.
 */
package com.galbeto.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.manager.ReferrerManager;

public class PackageInstalledReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        ReferrerManager referrerManager = ((DatingApplication) context.getApplicationContext()).getReferrerManager();

        String referrerPackage = referrerManager.getTargetPackage();
        // The intent data is a package URI whose scheme-specific part is the package name; an
        // empty target skips the broadcast.
        if (!TextUtils.isEmpty(referrerPackage) && referrerPackage.equals(intent.getData().getSchemeSpecificPart())) {

            String referrer = referrerManager.getReferrer();
            Intent referrerIntent = new Intent();
            referrerIntent.setAction("com.android.vending.INSTALL_REFERRER");
            referrerIntent.setPackage(referrerPackage);
            referrerIntent.putExtra("referrer", referrer);
            // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach an app that has never been
            // launched, which is the state of a fresh install.
            referrerIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.sendBroadcast(referrerIntent);
        }
    }
}
