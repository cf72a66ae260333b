/*
 * Called on the main thread. The catalog is null whenever the task judged the query unsuccessful.
 */
package com.galbeto.multisite.payment.billing;

import com.galbeto.multisite.payment.catalog.PaymentCatalog;
import com.galbeto.multisite.payment.model.PaymentResult;

public interface OnQueryInventoryFinishedListener {
    void onQueryInventoryFinished(PaymentResult result, PaymentCatalog catalog);
}
