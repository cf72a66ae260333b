package com.galbeto.multisite.ui.widget.banner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.sdk.model.payment.PaymentZone;

import tn.multisite.api.data.Feature;

/**
 * A cell offering one paid feature in the search results; a tap opens that feature's payment.
 */
public class FeatureBannerItem extends FrameLayout {

    protected ImageView backgroundView;
    protected ImageView iconView;
    protected TextView contentView;
    protected TextView actionButton;

    public FeatureBannerItem(@NonNull Context context) {
        super(context);
        inflate(context, getLayoutId(), this);
        backgroundView = (ImageView) findViewById(R.id.feature_banner_background);
        iconView = (ImageView) findViewById(R.id.feature_banner_icon);
        contentView = (TextView) findViewById(R.id.feature_banner_content);
        actionButton = (TextView) findViewById(R.id.feature_banner_action);
    }

    protected int getLayoutId() {
        return LayoutIds.item_search_feature_banner;
    }

    /**
     * A feature without a banner leaves the previous one.
     */
    public void bindFeature(Feature feature) {
        if (feature == null) {
            return;
        }
        switch (feature) {
            case VIP_IN_SEARCH:
                showBanner(feature, new Feature.BannerInfo(R.string.feature_banner_activity_top,
                        R.string.feature_banner_activity_top_button,
                        R.drawable.icon_banner_search_topsearch, R.drawable.bg_banner_activity_topsearch),
                        PaymentZone.SEARCH_FEATURE_BANNER);
                break;
            case LIKEBOOK_PRIORITY:
                showBanner(feature, new Feature.BannerInfo(R.string.feature_banner_activity_likebook_priority,
                        R.string.feature_banner_activity_likebook_priority_button,
                        R.drawable.icon_banner_search_likebook_priority, R.drawable.bg_banner_activity_likebook),
                        PaymentZone.LIKEBOOK_PRIORITY_SEARCH);
                break;
            case INCOGNITO:
                showBanner(feature, new Feature.BannerInfo(R.string.feature_banner_activity_incognito,
                        R.string.feature_banner_activity_incognito_button,
                        R.drawable.icon_banner_search_incognito, R.drawable.bg_banner_activity_incognito),
                        PaymentZone.INCOGNITO_SEARCH);
                break;
            case FREE_TO_COMMUNICATE:
                showBanner(feature, new Feature.BannerInfo(R.string.feature_activity_banner_connect,
                        R.string.feature_banner_activity_connect_button,
                        R.drawable.icon_banner_search_connect, R.drawable.bg_banner_activity_connect),
                        PaymentZone.SEARCH_FEATURE_BANNER);
                break;
            default:
                break;
        }
    }

    private void showBanner(Feature feature, Feature.BannerInfo info, PaymentZone zone) {
        backgroundView.setImageResource(info.backgoundRes);
        iconView.setImageResource(info.iconRes);
        contentView.setText(info.contentTextRes);
        actionButton.setText(info.buttonTextRes);
        setOnBannerClickListener(new FeatureBannerClickListener(this, feature, zone));
    }

    public void setOnBannerClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
        actionButton.setOnClickListener(listener);
    }
}
