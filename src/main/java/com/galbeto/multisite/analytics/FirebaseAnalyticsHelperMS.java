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

/**
 * Adds Firebase logging on top of the base helper, which sees every event first.
 */
public class FirebaseAnalyticsHelperMS extends FirebaseAnalyticsHelper {
    public FirebaseAnalyticsHelperMS(Context context) {
        super(context);
    }

    @Override
    public void trackEvent(@NonNull GATracking$Category category, @Nullable GATracking$Action action, @Nullable String str) {
        // Runs before any filtering, so the base behaviour applies to all events, including those
        // logged nowhere below.
        super.trackEvent(category, action, str);
        // Branches are tested in order and only the first match logs. Install opens drop the label
        // and log it as null.
        if (GATracking$Category.INSTALL.equals(category) && GATracking$Action.OPEN.equals(action)) {
            logCategoryEvent(category, action, null);
        } else if (GATracking$Category.REGISTRATION.equals(category) && GATracking$Action.DONE.equals(action) && GATracking$Label.SUCCESS.toString().equals(str)) {
            logCategoryEvent(category, action, str);
        } else if (GATracking$Category.LOGIN.equals(category) && GATracking$Action.CLICK.equals(action) && GATracking$Label.LOGIN_BUTTON.toString().equals(str)) {
            logCategoryEvent(category, action, str);
        } else if (GATracking$Category.LOGIN.equals(category) && GATracking$Action.CLICK.equals(action) && GATracking$Label.LOGIN_FACEBOOK_BUTTON.toString().equals(str)) {
            logCategoryEvent(category, action, str);
        } else if (GATracking$Category.LEFT_MENU.equals(category) && GATracking$Action.CLICK.equals(action)) {
            logCategoryEvent(category, action, str);
        } else if (GATracking$Action.CLICK.equals(action)) {
            logCategoryEvent(category, action, str);
        } else if (GATracking$Category.LOGIN.equals(category) && GATracking$Action.DONE.equals(action) && GATracking$Label.SUCCESS.toString().equals(str)) {
            logCategoryEvent(category, action, str);
        } else if (GATracking$Category.PAYMENT.equals(category) && GATracking$Action.OPEN.equals(action)) {
            logCategoryEvent(category, action, str);
        } else if (GATracking$Category.PAYMENT.equals(category) && GATracking$Action.DONE.equals(action) && GATracking$Label.SUCCESS.toString().equals(str)) {
            logCategoryEvent(category, action, str);
        }
    }

    @Override
    public void trackPageView(GATracking$Pages pages) {
        Bundle bundle = new Bundle();
        // pages must be non-null, or toString throws.
        bundle.putString("page", pages.toString());
        this.analytics.logEvent("page_viewed", bundle);
    }

    @Override
    public void trackPurchase(GooglePurchaseOrder googlePurchaseOrder) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", googlePurchaseOrder.getOrderId());
        bundle.putString("product_id", googlePurchaseOrder.getProductId());
        bundle.putString("package_name", googlePurchaseOrder.getPackageName());
        bundle.putLong("purchase_time", googlePurchaseOrder.getPurchaseTime());
        bundle.putInt("purchase_state", googlePurchaseOrder.getPurchaseState());
        bundle.putString("developer_payload", googlePurchaseOrder.getDeveloperPayload());
        bundle.putString("purchase_token", googlePurchaseOrder.getPurchaseToken());
        // The event name is the two strings joined with no separator.
        this.analytics.logEvent(GATracking$Category.PAYMENT_GW.toString() + GATracking$Action.PURCHASE.toString(), bundle);
    }

    /**
     * The category string is the event name. The bundle stays null when both action and label are
     * null, and otherwise holds only the parts that are present.
     */
    private void logCategoryEvent(@NonNull GATracking$Category category, @Nullable GATracking$Action action, @Nullable String str) {
        Bundle bundle = null;
        if (!(action == null && str == null)) {
            bundle = new Bundle();
            if (action != null) {
                bundle.putString("action", action.toString());
            }
            if (str != null) {
                bundle.putString("label", str);
            }
        }
        this.analytics.logEvent(category.toString(), bundle);
    }
}
