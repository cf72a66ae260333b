/*
 * Receives the consumed purchase and its result on the main thread, posted by ConsumeTask.
 */
package com.galbeto.multisite.payment.billing;

import com.galbeto.multisite.payment.model.PaymentResult;
import com.galbeto.multisite.payment.model.Purchase;

public interface OnConsumeFinishedListener {
    void onConsumeFinished(Purchase purchase, PaymentResult result);
}
