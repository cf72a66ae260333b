/*
 * Asks the activity's billing helper to consume the given purchase asynchronously when run,
 * passing null as the finish listener, so no result is reported back.
 */
package com.galbeto.multisite.ui.activity;

import com.galbeto.multisite.payment.model.Purchase;

class ConsumePurchaseRunnable implements Runnable {
    final PaymentActivity activity;
    final Purchase purchase;

    ConsumePurchaseRunnable(PaymentActivity activity, Purchase purchase) {
        this.activity = activity;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        activity.billingHelper.consumeAsync(purchase, null);
    }
}
