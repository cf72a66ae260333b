/*
 * The purchase is null on every failure before the store returns data, and can be non-null
 * together with code -1003.
 */
package com.galbeto.multisite.payment.billing;

import com.galbeto.multisite.payment.model.PaymentResult;
import com.galbeto.multisite.payment.model.Purchase;

public interface OnPurchaseFinishedListener {
    void onPurchaseFinished(PaymentResult result, Purchase purchase);
}
