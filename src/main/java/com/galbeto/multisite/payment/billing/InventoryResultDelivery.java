/*
 * Runnable posted by InventoryQueryTask to the main handler. It calls the inventory listener with
 * the result and the catalog, which is null when the task judged the result unsuccessful. The
 * listener must not be null, since run calls it unchecked.
 */
package com.galbeto.multisite.payment.billing;

import com.galbeto.multisite.payment.catalog.PaymentCatalog;
import com.galbeto.multisite.payment.model.PaymentResult;

class InventoryResultDelivery implements Runnable {
    final OnQueryInventoryFinishedListener listener;
    final PaymentResult result;
    final PaymentCatalog catalog;

    InventoryResultDelivery(OnQueryInventoryFinishedListener listener, PaymentResult result, PaymentCatalog catalog) {
        this.listener = listener;
        this.result = result;
        this.catalog = catalog;
    }

    @Override
    public void run() {
        listener.onQueryInventoryFinished(result, catalog);
    }
}
