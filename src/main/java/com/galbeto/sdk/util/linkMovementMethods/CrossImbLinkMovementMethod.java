/*
 * A key with a scheme opens as a normal link; a key without one is taken as a package name, stored
 * as the referrer target, and opened as its market details page.
 */
package com.galbeto.sdk.util.linkMovementMethods;

import android.content.Context;
import android.net.Uri;

import com.galbeto.sdk.DatingApplication;

/**
 * Links of cross-promotion mail lead to an app's store page; a bare package name is one too, and
 * that app gets this app's referrer once it is installed.
 */
public class CrossImbLinkMovementMethod extends PrivateChatLinkMovementMethod {

    public CrossImbLinkMovementMethod(Context context) {
        super(context);
    }

    @Override
    protected void onLinkClicked(String key) {
        Uri uri = Uri.parse(key);
        if (uri.getScheme() == null) {
            ((DatingApplication) context.getApplicationContext()).getReferrerManager().setTargetPackage(key);
            uri = Uri.parse("market://details?id=" + key);
        }
        open(uri);
    }
}
