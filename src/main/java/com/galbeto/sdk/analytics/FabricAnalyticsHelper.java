package com.galbeto.sdk.analytics;

import android.content.Context;

import com.galbeto.sdk.manager.AuthResult;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.util.AppLogger;

import tn.network.core.models.data.payment.GooglePurchaseOrder;

/**
 * Fabric answers: logins, sign-ups and purchases, written to the log (the service is a stand-in).
 */
public class FabricAnalyticsHelper extends BaseAnalyticsHelper {

    private static final String TAG = "Fabric";

    public FabricAnalyticsHelper(Context context) {
        super(context);
    }

    @Override
    public void startTracking() {
        AppLogger.log(TAG, "tracking started");
    }

    @Override
    public void trackPageView(GATracking.Pages page) {
    }

    @Override
    public void trackEvent(GATracking.Category category, GATracking.Action action, String label) {
    }

    @Override
    public void trackAuthResult(AuthResult result) {
        AppLogger.log(TAG, result.getMessage());
    }

    @Override
    public void trackPurchase(GooglePurchaseOrder order) {
        AppLogger.log(TAG, "purchase " + order.getProductId() + " " + order.getAmount() + " " + order.getCurrency());
    }
}
