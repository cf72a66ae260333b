/*
 * Handles the outcome of a purchase flow for one membership. A null purchase is tracked as an
 * error and passed to the activity's failure handling. A successful result builds a
 * GooglePurchaseOrder from the purchase, saves it with the missed purchase manager, then tracks
 * and processes it if verification passes. A non-success result that has a purchase is tracked,
 * reported and passed to the failure handler with its product id.
 */
package com.galbeto.multisite.ui.activity;

import com.galbeto.multisite.payment.billing.OnPurchaseFinishedListener;
import com.galbeto.multisite.payment.manager.PaymentPreferences;
import com.galbeto.multisite.payment.model.PaymentResult;
import com.galbeto.multisite.payment.model.Purchase;

import tn.multisite.api.data.Membership;
import tn.network.core.models.data.payment.GooglePurchaseOrder;

class PurchaseOrderListener implements OnPurchaseFinishedListener {
    final PaymentActivity activity;
    private final Membership membership;

    public PurchaseOrderListener(PaymentActivity activity, Membership membership) {
        this.activity = activity;
        this.membership = membership;
    }

    @Override
    public void onPurchaseFinished(PaymentResult result, Purchase purchase) {
        if (purchase == null) {
            // The stored order preference goes to both error tracking and the failure handler.
            String orderLoadPreference = PaymentPreferences.loadPreference(activity.getApplicationContext());
            activity.paymentTracker.trackPurchaseError(orderLoadPreference,
                    result.getMessage());
            // Response code -1005 is left out of the error report but still reaches
            // onPurchaseFailed.
            if (result.getResponse() != -1005) {
                activity.reportBillingError("Purchase failed: " + result.getMessage(), null);
            }
            activity.onPurchaseFailed(result.getResponse(), result.getData(), null, orderLoadPreference);
            return;
        }

        // Test product purchases are consumed at once so they can be bought again.
        if ("android.test.purchased".equals(purchase.getProductId())) {
            activity.billingHelper.consumeAsync(purchase, null);
        }

        if (result.isSuccess()) {
            final String purchaseId = purchase.getOrderId();
            GooglePurchaseOrder purchaseOrder = new GooglePurchaseOrder();
            purchaseOrder.setOrderId(purchaseId);
            purchaseOrder.setProductId(purchase.getProductId());
            purchaseOrder.setPackageName(purchase.getPackageName());
            purchaseOrder.setPurchaseTime(purchase.getPurchaseTime());
            purchaseOrder.setPurchaseState(purchase.getPurchaseState());
            purchaseOrder.setDeveloperPayload(purchase.getDeveloperPayload());
            purchaseOrder.setPurchaseToken(purchase.getPurchaseToken());
            // Price and currency come from the membership, not from the purchase.
            purchaseOrder.setAmount(membership.getPrice());
            purchaseOrder.setCurrency(membership.getCurrency());

            // Saved before verification, so an order is recorded whether or not verification
            // passes; purchase data and signature are set only afterwards.
            activity.application.getMissedPurchaseManager().saveOrder(purchaseOrder);

            purchaseOrder.setPurchaseData(purchase.getPurchaseData());
            purchaseOrder.setSignature(purchase.getSignature());

            // Only a verified purchase is tracked and processed; otherwise the activity's
            // verification failure handler runs.
            if (activity.verifyPurchase(membership, purchase)) {
                activity.paymentTracker.trackPurchase(purchaseOrder);
                activity.processPurchase(membership, purchase, true);
            } else {
                activity.onPurchaseVerificationFailed();
            }
        } else {
            String orderLoadPreference = PaymentPreferences.loadPreference(activity.getApplicationContext());
            activity.paymentTracker.trackPurchaseError(orderLoadPreference,
                    result.getMessage());
            activity.reportBillingError("Purchase failed: " + result.getMessage(), purchase.getProductId());
            activity.onPurchaseFailed(result.getResponse(), result.getData(), purchase.getProductId(), orderLoadPreference);
        }
    }
}
