/*
 * BillingHelper calls this with code 0 when setup is ready, or otherwise with an error code.
 */
package com.galbeto.multisite.payment.billing;

import com.galbeto.multisite.payment.model.PaymentResult;

public interface OnBillingSetupFinishedListener {
    void onSetupFinished(PaymentResult result);
}
