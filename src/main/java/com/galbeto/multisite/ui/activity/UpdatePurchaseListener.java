/*
 * Consume callback tied to an update-purchase action: once consumption finishes it reports the
 * action's membership package as completed and closes the activity.
 */
package com.galbeto.multisite.ui.activity;

import com.galbeto.multisite.payment.billing.OnConsumeFinishedListener;
import com.galbeto.multisite.payment.model.PaymentResult;
import com.galbeto.multisite.payment.model.Purchase;

import tn.multisite.api.actions.UpdatePurchaseMsAction;

class UpdatePurchaseListener implements OnConsumeFinishedListener {
    final PaymentActivity activity;
    final UpdatePurchaseMsAction action;

    UpdatePurchaseListener(PaymentActivity activity, UpdatePurchaseMsAction action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, PaymentResult result) {
        // Runs whether or not consumption succeeded, since the result is never checked.
        activity.onPurchaseCompleted(action.getMembership().getPackageId());
        activity.finish();
    }
}
