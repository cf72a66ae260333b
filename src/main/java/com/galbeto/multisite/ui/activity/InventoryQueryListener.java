/*
 * Turns the inventory returned after billing setup into the set of packages the payment screen
 * shows. It reads the activity and the original packages through the setup listener, closes the
 * activity if the billing helper is gone, and reports an error on a failed query or null catalog.
 * On success it consumes the test purchase if owned, filters memberships and features against the
 * catalog into new lists, and sets the package type from the requested feature. It then either
 * reports that nothing is available or posts a PackagesInfo event on the default EventBus.
 */
package com.galbeto.multisite.ui.activity;

import java.util.ArrayList;
import java.util.List;

import com.galbeto.multisite.payment.billing.OnQueryInventoryFinishedListener;
import com.galbeto.multisite.payment.catalog.PaymentCatalog;
import com.galbeto.multisite.payment.model.PackagesInfo;
import com.galbeto.multisite.payment.model.PaymentResult;
import com.galbeto.multisite.payment.model.Purchase;
import com.galbeto.sdk.util.AppLogger;

import de.greenrobot.event.EventBus;
import tn.multisite.api.data.Membership;
import tn.multisite.api.data.PackageType;
import tn.multisite.api.data.Packages;

class InventoryQueryListener implements OnQueryInventoryFinishedListener {
    final BillingSetupListener setupListener;

    InventoryQueryListener(BillingSetupListener setupListener) {
        this.setupListener = setupListener;
    }

    @Override
    public void onQueryInventoryFinished(PaymentResult result, PaymentCatalog catalog) {
        AppLogger.debug(PaymentActivity.TAG, "Query inventory finished.");

        if (setupListener.activity.billingHelper == null) {
            AppLogger.error(PaymentActivity.TAG, "billingHelper is NULL");
            setupListener.activity.finish();
            return;
        }

        if (result.isFailure() || catalog == null) {
            setupListener.activity.reportBillingError("Failed to query inventory: " + result,
                    setupListener.packages.getMembershipList() == null || setupListener.packages.getMembershipList().size() <= 0 ? null
                            : setupListener.packages.getMembershipList().get(0).getPackageId());
            return;
        }

        // The static test product is consumed at once so the same product can be bought again; no
        // listener handles the result.
        if (catalog.hasPurchase("android.test.purchased")) {
            final Purchase purchase = catalog.getPurchase("android.test.purchased");
            setupListener.activity.billingHelper.consumeAsync(purchase, null);
        }

        // The lists are handed to Packages while empty and filled afterwards by
        // fillAvailablePackages; the emptiness checks below read these local lists.
        List<Membership> currentMemberships = new ArrayList<Membership>();
        List<Membership> currentFeatures = new ArrayList<Membership>();
        Packages availablePackages = new Packages(currentMemberships, currentFeatures);

        // Starts from the original type; a feature set in the payment params overrides it below.
        availablePackages.setType(setupListener.packages.getType());

        // A missing membership or feature list is skipped, leaving the matching local list empty.
        if (setupListener.packages.getMembershipList() != null) {
            setupListener.activity.fillAvailablePackages(setupListener.packages.getMembershipList(), currentMemberships, catalog);
        }

        if (setupListener.packages.getFeatureList() != null) {
            setupListener.activity.fillAvailablePackages(setupListener.packages.getFeatureList(), currentFeatures, catalog);
        }

        // Each listed feature maps to its FEATURE_ package type; a feature not listed keeps the
        // copied type.
        if (setupListener.activity.paymentParams.feature != null) {
            switch (setupListener.activity.paymentParams.feature) {
                case FREE_TO_COMMUNICATE:
                    availablePackages.setType(PackageType.FEATURE_FREE_TO_COMMUNICATE);
                    break;
                case VIP_IN_SEARCH:
                    availablePackages.setType(PackageType.FEATURE_VIP_IN_SEARCH);
                    break;
                case VIP_CONNECT:
                    availablePackages.setType(PackageType.FEATURE_VIP_CONNECT);
                    break;
                case INCOGNITO:
                    availablePackages.setType(PackageType.FEATURE_INCOGNITO);
                    break;
                case LIKEBOOK_PRIORITY:
                    availablePackages.setType(PackageType.FEATURE_LIKEBOOK_PRIORITY);
                    break;
                case PACKAGE_PROMO:
                    availablePackages.setType(PackageType.FEATURE_PACKAGE_PROMO);
                    break;
            }
        }

        // Errors when a membership payment has no owned purchases and no available memberships, or
        // a feature payment has no available features. Example: a feature payment with memberships
        // available but no features still errors, while a membership payment with one owned
        // purchase and no listed memberships goes on to post the packages.
        if ((catalog.getPurchases().isEmpty() && currentMemberships.isEmpty()
                && !setupListener.activity.isFeaturePayment(setupListener.activity.paymentParams))
                || (setupListener.activity.isFeaturePayment(setupListener.activity.paymentParams) && currentFeatures.isEmpty())) {
            // Logs whichever list has entries before the error is reported.
            if (currentMemberships != null && !currentMemberships.isEmpty()) {
                for (Membership membership : currentMemberships) {
                    AppLogger.debug(PaymentActivity.TAG, membership.toString());
                }
            }
            if (currentFeatures != null && !currentFeatures.isEmpty()) {
                for (Membership membership : currentFeatures) {
                    AppLogger.debug(PaymentActivity.TAG, membership.toString());
                }
            }
            setupListener.activity.reportBillingError("No approved packages received",
                    setupListener.packages.getMembershipList() == null || setupListener.packages.getMembershipList().size() <= 0 ? null
                            : setupListener.packages.getMembershipList().get(0).getPackageId());
        } else {
            AppLogger.debug(PaymentActivity.TAG, "Initial inventory query finished; enabling main UI.");
            // Subscribers to PackagesInfo on the default bus receive the filtered packages with
            // the chosen type.
            EventBus.getDefault().post(new PackagesInfo(availablePackages));
        }
    }
}
