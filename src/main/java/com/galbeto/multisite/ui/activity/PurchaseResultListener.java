/*
 * Consume callback that tells the activity which product was consumed, but only when consumption
 * succeeded; a failed consume produces no call at all.
 */
package com.galbeto.multisite.ui.activity;

import com.galbeto.multisite.payment.billing.OnConsumeFinishedListener;
import com.galbeto.multisite.payment.model.PaymentResult;
import com.galbeto.multisite.payment.model.Purchase;

class PurchaseResultListener implements OnConsumeFinishedListener {
    final PaymentActivity activity;

    PurchaseResultListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, PaymentResult result) {
        if (result.isSuccess()) {
            activity.onPurchaseConsumed(purchase.getProductId());
        }
    }
}
