package com.galbeto.sdk.analytics;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.galbeto.sdk.manager.AuthResult;
import com.galbeto.sdk.model.GATracking;

import java.util.HashMap;
import java.util.Map;

import tn.network.core.models.data.payment.GooglePurchaseOrder;

/**
 * Sends auth results, purchases and finished steps (DONE events) to AppsFlyer.
 */
public class AppsFlyerAnalyticsHelper extends BaseAnalyticsHelper {

    private AppsFlyerLib appsFlyer;

    public AppsFlyerAnalyticsHelper(Context context) {
        super(context);
    }

    @Override
    public void startTracking() {
        appsFlyer = AppsFlyerLib.getInstance();
    }

    @Override
    public void trackPageView(GATracking.Pages page) {
    }

    @Override
    public void trackEvent(GATracking.Category category, GATracking.Action action, String label) {
        if (GATracking.Action.DONE.equals(action)) {
            Map<String, Object> values = new HashMap<>();
            values.put("label", label);
            appsFlyer.trackEvent(context, category.toString(), values);
        }
    }

    @Override
    public void trackAuthResult(AuthResult result) {
        Map<String, Object> values = new HashMap<>();
        if (result.getExtras() != null) {
            values.putAll(result.getExtras());
        }
        appsFlyer.trackEvent(context, result.getMessage(), values);
    }

    @Override
    public void trackPurchase(GooglePurchaseOrder order) {
        Map<String, Object> values = new HashMap<>();
        values.put("af_revenue", order.getAmount());
        values.put("af_currency", order.getCurrency());
        values.put("af_content_id", order.getProductId());
        appsFlyer.trackEvent(context, "af_purchase", values);
    }
}
