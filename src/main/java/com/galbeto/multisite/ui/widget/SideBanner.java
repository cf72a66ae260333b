/*
 * Side-menu banner that is enabled when the payment manager reports its banner as shown. A click
 * first posts a SideBannerClickEvent on the event bus and then opens the promo package payment for
 * the side menu zone. The app field comes from the superclass.
 */
package com.galbeto.multisite.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.galbeto.multisite.payment.manager.PaymentManager;
import com.galbeto.sdk.event.SideBannerClickEvent;
import com.galbeto.sdk.model.payment.PaymentZone;
import com.galbeto.sdk.module.banners.sidebanner.bn.SideBannerBN;

import tn.multisite.api.data.Feature;

public class SideBanner extends SideBannerBN {

    public SideBanner(Context context) {
        super(context);
    }

    public SideBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isFeaturesEnabled() {
        // The application's payment manager must be this module's PaymentManager, otherwise the
        // cast throws.
        return ((PaymentManager) app.getPaymentManager()).isBannerShown();
    }

    @Override
    protected void onFeaturesClick() {
        app.getEventBus().post(SideBannerClickEvent.create());
        ((PaymentManager) app.getPaymentManager()).showFeaturePayment(Feature.PACKAGE_PROMO, PaymentZone.SIDE_MENU);
    }
}
