package com.galbeto.sdk.analytics;

import android.content.Context;

import com.galbeto.multisite.R;
import com.galbeto.sdk.manager.AuthResult;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.util.AppLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import tn.network.core.models.data.payment.GooglePurchaseOrder;

/**
 * Google Analytics hits, written to the log under the tracker's id (the service is a stand-in).
 */
public class GaAnalyticsHelper extends BaseAnalyticsHelper {

    private static final String TAG = "GoogleAnalytics";

    private Tracker tracker;

    public GaAnalyticsHelper(Context context) {
        super(context);
    }

    @Override
    public void startTracking() {
        tracker = GoogleAnalytics.getInstance(context).newTracker(R.string.ga_trackingId);
    }

    @Override
    public void trackPageView(GATracking.Pages page) {
        hit("screenview " + page);
    }

    @Override
    public void trackEvent(GATracking.Category category, GATracking.Action action, String label) {
        hit("event " + category + "/" + action + "/" + label);
    }

    @Override
    public void trackAuthResult(AuthResult result) {
        hit("event AUTH/" + result.getMessage() + "/" + result.getExtras());
    }

    @Override
    public void trackPurchase(GooglePurchaseOrder order) {
        hit("transaction " + order.getOrderId() + " " + order.getProductId() + " " + order.getAmount() + " " + order.getCurrency());
    }

    private void hit(String text) {
        AppLogger.log(TAG, tracker.get("&tid") + " " + text);
    }
}
