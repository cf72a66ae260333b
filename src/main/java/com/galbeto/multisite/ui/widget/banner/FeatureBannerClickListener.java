package com.galbeto.multisite.ui.widget.banner;

import android.view.View;

import com.galbeto.multisite.payment.manager.PaymentManager;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.model.payment.PaymentZone;

import tn.multisite.api.data.Feature;

/**
 * Opens the payment of the banner's feature, counted for the banner's zone.
 */
class FeatureBannerClickListener implements View.OnClickListener {
    final FeatureBannerItem banner;
    final Feature feature;
    final PaymentZone zone;

    FeatureBannerClickListener(FeatureBannerItem banner, Feature feature, PaymentZone zone) {
        this.banner = banner;
        this.feature = feature;
        this.zone = zone;
    }

    @Override
    public void onClick(View v) {
        DatingApplication app = (DatingApplication) banner.getContext().getApplicationContext();
        ((PaymentManager) app.getPaymentManager()).showFeaturePayment(feature, zone);
    }
}
