package com.galbeto.sdk.analytics;

import android.content.Context;
import android.os.Bundle;

import com.galbeto.sdk.manager.AuthResult;
import com.galbeto.sdk.model.GATracking;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Firebase analytics: auth results are logged here; subclasses choose which events, pages and
 * purchases to log.
 */
public abstract class FirebaseAnalyticsHelper extends BaseAnalyticsHelper {

    protected FirebaseAnalytics analytics;

    public FirebaseAnalyticsHelper(Context context) {
        super(context);
    }

    @Override
    public void startTracking() {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void trackEvent(GATracking.Category category, GATracking.Action action, String label) {
    }

    @Override
    public void trackAuthResult(AuthResult result) {
        Bundle bundle = new Bundle();
        bundle.putString("result", result.getMessage());
        analytics.logEvent("auth_result", bundle);
    }
}
