/*
 * Sends two kinds of event to the Fiksu tracking SDK, a successful registration and a Google
 * purchase order, both using the context held by the base helper. Page views, auth results and
 * startTracking have empty bodies, so those calls do nothing here.
 */
package com.galbeto.multisite.analytics;

import android.content.Context;

import com.galbeto.sdk.analytics.BaseAnalyticsHelper;
import com.galbeto.sdk.manager.AuthResult;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;
import com.galbeto.sdk.model.GATracking.Pages;
import com.fiksu.asotracking.FiksuRegistrationEvent;
import com.fiksu.asotracking.FiksuTrackingManager;
import com.fiksu.asotracking.FiksuPurchaseEvent;

import tn.network.core.models.data.payment.GooglePurchaseOrder;

public class FiksuAnalyticsHelperMS extends BaseAnalyticsHelper {
    public FiksuAnalyticsHelperMS(Context context) {
        super(context);
    }

    @Override
    public void trackPageView(Pages page) {
    }

    @Override
    public void trackEvent(Category category, Action action, String label) {
        // Constant-first equals lets a null category, action or label fail the test instead of
        // throwing; only REGISTRATION with DONE and the SUCCESS label is uploaded.
        if (Category.REGISTRATION.equals(category) && Action.DONE.equals(action) && Label.SUCCESS.toString().equals(label)) {
            FiksuTrackingManager.uploadRegistration(this.context, FiksuRegistrationEvent.EVENT1);
        }
    }

    @Override
    public void trackAuthResult(AuthResult result) {
    }

    @Override
    public void trackPurchase(GooglePurchaseOrder googlePurchaseOrder) {
        // Every purchase goes up as EVENT1 with the order amount as a double and its currency; a
        // null order throws here.
        FiksuTrackingManager.uploadPurchase(this.context, FiksuPurchaseEvent.EVENT1, Double.valueOf(googlePurchaseOrder.getAmount()).doubleValue(), googlePurchaseOrder.getCurrency());
    }

    @Override
    public void startTracking() {
    }
}
