/*
 * Runnable posted to the main handler by ConsumeTask. It calls the consume listener with the
 * purchase and result captured on the worker thread. ConsumeTask posts it only when a listener
 * exists, so run never sees a null listener.
 */
package com.galbeto.multisite.payment.billing;

import com.galbeto.multisite.payment.model.PaymentResult;
import com.galbeto.multisite.payment.model.Purchase;

class ConsumeResultDelivery implements Runnable {
    final OnConsumeFinishedListener listener;
    final Purchase purchase;
    final PaymentResult result;

    ConsumeResultDelivery(OnConsumeFinishedListener listener, Purchase purchase, PaymentResult result) {
        this.listener = listener;
        this.purchase = purchase;
        this.result = result;
    }

    @Override
    public void run() {
        listener.onConsumeFinished(purchase, result);
    }
}
