/*
 * Logs app analytics to Firebase on top of the base helper: trackEvent first hands every event to
 * the superclass, then picks some category, action and label combinations and logs them again
 * through logCategoryEvent, with the category as event name. Page views and Google purchase orders
 * go straight to the analytics instance as named events with bundled parameters.
 */
package com.galbeto.multisite.analytics;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.galbeto.sdk.analytics.FirebaseAnalyticsHelper;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;
import com.galbeto.sdk.model.GATracking.Pages;

import tn.network.core.models.data.payment.GooglePurchaseOrder;

public class FirebaseAnalyticsHelperMS extends FirebaseAnalyticsHelper {
    public FirebaseAnalyticsHelperMS(Context context) {
        super(context);
    }

    @Override
    public void trackEvent(@NonNull Category category, @Nullable Action action, @Nullable String label) {
        super.trackEvent(category, action, label);
        // Install opens are logged with the action only; any label passed in is dropped.
        if (Category.INSTALL.equals(category) && Action.OPEN.equals(action)) {
            logCategoryEvent(category, action, null);
        } else if (Category.REGISTRATION.equals(category) && Action.DONE.equals(action) && Label.SUCCESS.toString().equals(label)) {
            logCategoryEvent(category, action, label);
        } else if (Category.LOGIN.equals(category) && Action.CLICK.equals(action) && Label.LOGIN_BUTTON.toString().equals(label)) {
            logCategoryEvent(category, action, label);
        } else if (Category.LOGIN.equals(category) && Action.CLICK.equals(action) && Label.LOGIN_FACEBOOK_BUTTON.toString().equals(label)) {
            logCategoryEvent(category, action, label);
        } else if (Category.LEFT_MENU.equals(category) && Action.CLICK.equals(action)) {
            logCategoryEvent(category, action, label);
        } else if (Action.CLICK.equals(action)) {
            logCategoryEvent(category, action, label);
        } else if (Category.LOGIN.equals(category) && Action.DONE.equals(action) && Label.SUCCESS.toString().equals(label)) {
            logCategoryEvent(category, action, label);
        } else if (Category.PAYMENT.equals(category) && Action.OPEN.equals(action)) {
            logCategoryEvent(category, action, label);
        } else if (Category.PAYMENT.equals(category) && Action.DONE.equals(action) && Label.SUCCESS.toString().equals(label)) {
            logCategoryEvent(category, action, label);
        }
    }

    @Override
    public void trackPageView(Pages page) {
        Bundle bundle = new Bundle();
        // page must be non-null, or toString throws.
        bundle.putString("page", page.toString());
        this.analytics.logEvent("page_viewed", bundle);
    }

    @Override
    public void trackPurchase(GooglePurchaseOrder googlePurchaseOrder) {
        // Copies seven order fields into one bundle; amount and currency are not among them.
        Bundle bundle = new Bundle();
        bundle.putString("order_id", googlePurchaseOrder.getOrderId());
        bundle.putString("product_id", googlePurchaseOrder.getProductId());
        bundle.putString("package_name", googlePurchaseOrder.getPackageName());
        bundle.putLong("purchase_time", googlePurchaseOrder.getPurchaseTime());
        bundle.putInt("purchase_state", googlePurchaseOrder.getPurchaseState());
        bundle.putString("developer_payload", googlePurchaseOrder.getDeveloperPayload());
        bundle.putString("purchase_token", googlePurchaseOrder.getPurchaseToken());
        // The event name joins the PAYMENT_GW and PURCHASE string forms with no separator.
        this.analytics.logEvent(Category.PAYMENT_GW.toString() + Action.PURCHASE.toString(), bundle);
    }

    /**
     * Names the event by category.toString() and adds action and label only when present; for
     * LOGIN, CLICK and the LOGIN_BUTTON label the bundle holds two strings, and with both null the
     * bundle stays null.
     */
    private void logCategoryEvent(@NonNull Category category, @Nullable Action action, @Nullable String label) {
        Bundle bundle = null;
        if (!(action == null && label == null)) {
            bundle = new Bundle();
            if (action != null) {
                bundle.putString("action", action.toString());
            }
            if (label != null) {
                bundle.putString("label", label);
            }
        }
        this.analytics.logEvent(category.toString(), bundle);
    }
}
