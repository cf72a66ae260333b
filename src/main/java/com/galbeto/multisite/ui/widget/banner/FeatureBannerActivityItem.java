/*
 * Activity-screen banner that, for a given feature, sets the banner's background, icon, message
 * and button text. It also sets a click listener carrying the feature and its payment zone. Only
 * VIP_IN_SEARCH, LIKEBOOK_PRIORITY, INCOGNITO and FREE_TO_COMMUNICATE are mapped; for any other
 * feature, bindFeature leaves the banner as it was. The views and setOnBannerClickListener are
 * inherited.
 */
package com.galbeto.multisite.ui.widget.banner;

import android.content.Context;
import android.support.annotation.NonNull;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.sdk.model.payment.PaymentZone;

import tn.multisite.api.data.Feature;

public class FeatureBannerActivityItem extends FeatureBannerItem {

    public FeatureBannerActivityItem(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.item_activity_feature_banner;
    }

    @Override
    public void bindFeature(Feature feature) {
        // Returning first matters because a switch on a null enum throws NullPointerException.
        if (feature == null) {
            return;
        }
        Feature.BannerInfo bannerInfo = null;
        PaymentZone paymentZone = null;

        // Each case builds the resources for one feature and picks a payment zone; VIP_IN_SEARCH
        // and FREE_TO_COMMUNICATE both use ACTIVITY_FEATURE_BANNER.
        switch (feature) {
            case VIP_IN_SEARCH:
                bannerInfo = new Feature.BannerInfo(
                        R.string.feature_banner_activity_top,
                        R.string.feature_banner_activity_top_button,
                        R.drawable.icon_banner_search_topsearch,
                        R.drawable.bg_banner_activity_topsearch);
                paymentZone = PaymentZone.ACTIVITY_FEATURE_BANNER;
                break;

            case LIKEBOOK_PRIORITY:
                bannerInfo = new Feature.BannerInfo(
                        R.string.feature_banner_activity_likebook_priority,
                        R.string.feature_banner_activity_likebook_priority_button,
                        R.drawable.icon_banner_search_likebook_priority,
                        R.drawable.bg_banner_activity_likebook);

                paymentZone = PaymentZone.LIKEBOOK_PRIORITY_ACTIVITIES;
                break;

            case INCOGNITO:
                bannerInfo = new Feature.BannerInfo(
                        R.string.feature_banner_activity_incognito,
                        R.string.feature_banner_activity_incognito_button,
                        R.drawable.icon_banner_search_incognito,
                        R.drawable.bg_banner_activity_incognito);

                paymentZone = PaymentZone.INCOGNITO_ACTIVITIES;
                break;

            case FREE_TO_COMMUNICATE:
                bannerInfo = new Feature.BannerInfo(
                        R.string.feature_activity_banner_connect,
                        R.string.feature_banner_activity_connect_button,
                        R.drawable.icon_banner_search_connect,
                        R.drawable.bg_banner_activity_connect);

                paymentZone = PaymentZone.ACTIVITY_FEATURE_BANNER;
                break;
        }

        // Both stay null for unmapped features, so nothing is set. For example, INCOGNITO sets the
        // incognito texts and drawables and a listener with PaymentZone.INCOGNITO_ACTIVITIES.
        if (bannerInfo != null && paymentZone != null) {
            this.backgroundView.setImageResource(bannerInfo.backgoundRes);
            this.iconView.setImageResource(bannerInfo.iconRes);
            this.contentView.setText(bannerInfo.contentTextRes);
            this.actionButton.setText(bannerInfo.buttonTextRes);
            setOnBannerClickListener(new FeatureBannerClickListener(this, feature, paymentZone));
        }
    }
}
