/*
 * Runnable started on a new thread by queryInventoryAsync. It fills a fresh PaymentCatalog through
 * the helper's blocking queryInventory, turns the outcome into a PaymentResult and posts an
 * InventoryResultDelivery to the main handler.
 */
package com.galbeto.multisite.payment.billing;

import android.os.RemoteException;

import com.galbeto.multisite.payment.catalog.PaymentCatalog;
import com.galbeto.multisite.payment.model.PaymentResult;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * Queries the store off the main thread and hands the result back on it. A failed query hands no
 * catalog.
 */
class InventoryQueryTask implements Runnable {
    final BillingHelper helper;
    final boolean querySkuDetails;
    final ArrayList<String> skus;
    final OnQueryInventoryFinishedListener listener;

    InventoryQueryTask(BillingHelper helper, boolean querySkuDetails, ArrayList<String> skus, OnQueryInventoryFinishedListener listener) {
        this.helper = helper;
        this.querySkuDetails = querySkuDetails;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public void run() {
        // A new catalog is made for each run, so one query never mixes with an earlier one's
        // results.
        PaymentCatalog catalog = new PaymentCatalog();
        PaymentResult result;
        try {
            // A non-zero code is either the store's own or one of the helper's, such as -1002 for
            // an answer without its lists. Remote and JSON exceptions are mapped to -1001 and
            // -1002 below.
            int response = helper.queryInventory(catalog, querySkuDetails, skus);
            result = response == 0 ? new PaymentResult(0, "Inventory loaded")
                    : new PaymentResult(response, "Could not load the inventory");
        } catch (RemoteException e) {
            result = new PaymentResult(-1001, "Play billing did not answer the inventory query");
        } catch (JSONException e) {
            result = new PaymentResult(-1002, "The inventory is not valid JSON");
        }
        // When result.isSuccess() is false, the listener gets null instead of the catalog, which
        // may already hold purchases added before the failing step.
        helper.mainHandler.post(new InventoryResultDelivery(listener, result, result.isSuccess() ? catalog : null));
    }
}
