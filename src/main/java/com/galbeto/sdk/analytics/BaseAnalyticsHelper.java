package com.galbeto.sdk.analytics;

import android.content.Context;

import com.galbeto.sdk.manager.AuthResult;
import com.galbeto.sdk.model.GATracking;

import tn.network.core.models.data.payment.GooglePurchaseOrder;

/**
 * One analytics service. The tracker hands every page view, event, auth result and purchase to
 * each helper; a helper starts its service when it is made.
 */
public abstract class BaseAnalyticsHelper {

    protected final Context context;

    protected BaseAnalyticsHelper(Context context) {
        this.context = context;
        startTracking();
    }

    public abstract void startTracking();

    public abstract void trackPageView(GATracking.Pages page);

    public abstract void trackEvent(GATracking.Category category, GATracking.Action action, String label);

    public abstract void trackAuthResult(AuthResult result);

    public abstract void trackPurchase(GooglePurchaseOrder order);

    public final void trackPage(GATracking.Pages page) {
        trackPageView(page);
    }

    public final void trackAuthEvent(AuthResult result) {
        trackAuthResult(result);
    }
}
