/*
 * Push message that opens the payment screen only when the intent carries a "package" extra; any
 * other intent is ignored without logging.
 */
package com.galbeto.multisite.gcm;

import android.content.Context;
import android.content.Intent;

import com.galbeto.multisite.ui.FragmentMediator;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.gcm.PushMessage;
import com.galbeto.sdk.util.AppLogger;

public class PaymentPushMessage extends PushMessage{

    private final String tag = "ShowPaymentPushMessage";

    public PaymentPushMessage(int actionIcon, int notificationIcon, String contentText) {
        super(actionIcon, notificationIcon, contentText);
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        // Only the extra's presence decides; its value is never read. The main navigator must also
        // be a FragmentMediator, or the cast throws.
        if (intent.hasExtra("package")) {
            AppLogger.log(tag, "=== Show Play Store notification ===");
            ((FragmentMediator) ((DatingApplication) context.getApplicationContext()).getMainNavigator()).showPayment();
        }
    }
}
