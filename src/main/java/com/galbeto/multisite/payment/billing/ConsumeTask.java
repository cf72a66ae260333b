/*
 * Runnable started on a new thread by consumeAsync. It makes the blocking consume call through the
 * helper and, when a listener was given, posts a ConsumeResultDelivery to the helper's main
 * handler.
 */
package com.galbeto.multisite.payment.billing;

import com.galbeto.multisite.payment.model.PaymentResult;
import com.galbeto.multisite.payment.model.Purchase;

/**
 * Consumes a purchase off the main thread; the result goes back on it when a listener waits.
 */
class ConsumeTask implements Runnable {
    final BillingHelper helper;
    final Purchase purchase;
    final OnConsumeFinishedListener listener;

    ConsumeTask(BillingHelper helper, Purchase purchase, OnConsumeFinishedListener listener) {
        this.helper = helper;
        this.purchase = purchase;
        this.listener = listener;
    }

    @Override
    public void run() {
        // consume turns a remote failure into code -1001 instead of throwing, so a result exists
        // to post.
        PaymentResult result = helper.consume(purchase);
        if (listener != null) {
            helper.mainHandler.post(new ConsumeResultDelivery(listener, purchase, result));
        }
    }
}
