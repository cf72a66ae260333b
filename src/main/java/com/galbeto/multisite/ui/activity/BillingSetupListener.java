/*
 * Handles the end of billing setup for a payment activity and starts the inventory query. It stops
 * quietly if the activity is finishing, closes the activity if its billing helper is gone, and
 * reports a billing error when setup failed. Otherwise it asks the helper for the inventory of all
 * membership and feature packages. The result goes to an InventoryQueryListener, which reads this
 * listener's activity and packages fields.
 */
package com.galbeto.multisite.ui.activity;

import java.util.List;

import com.galbeto.multisite.payment.billing.OnBillingSetupFinishedListener;
import com.galbeto.multisite.payment.model.PaymentResult;
import com.galbeto.sdk.util.AppLogger;

import tn.multisite.api.data.Membership;
import tn.multisite.api.data.Packages;

class BillingSetupListener implements OnBillingSetupFinishedListener {
    final PaymentActivity activity;
    final Packages packages;

    BillingSetupListener(PaymentActivity activity, Packages packages) {
        this.activity = activity;
        this.packages = packages;
    }

    @Override
    public void onSetupFinished(PaymentResult result) {
        AppLogger.debug(PaymentActivity.TAG, "Setup finished.");

        // Checked first so a late callback does not touch an activity that is closing.
        if (activity.isFinishing()) {
            AppLogger.error(PaymentActivity.TAG, "Activity is finishing");
            return;
        }

        if (activity.billingHelper == null) {
            AppLogger.error(PaymentActivity.TAG, "billingHelper is NULL");
            activity.finish();
            return;
        }

        // The error is tagged with the first membership's package id, or null when the membership
        // list is missing or empty.
        if (!result.isSuccess()) {
            activity.reportBillingError("Problem setting up in-app billing: " + result,
                    packages.getMembershipList() == null || packages.getMembershipList().size() <= 0 ? null
                            : packages.getMembershipList().get(0).getPackageId());
            return;
        }

        AppLogger.debug(PaymentActivity.TAG, "Setup successful. Querying inventory.");
        List<Membership> currentPackages = activity.getAllPackages(packages.getMembershipList(), packages.getFeatureList());
        activity.billingHelper.queryInventoryAsync(true, currentPackages, new InventoryQueryListener(this));
    }
}
