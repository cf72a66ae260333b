// Stand-in for the remarketing ad service: it serves no banners, so every placement stays disabled.
package com.galbeto.sdk.remarketing;

import android.view.View;

import com.galbeto.sdk.DatingApplication;

import tn.network.core.models.data.RemarketingBanner;

/**
 * Remarketing banners for each placement.
 */
public class RemarketingManager {

    // Rows between two banner rows of a list
    private static final int BANNER_INTERVAL = 10;

    public RemarketingManager(DatingApplication app) {
    }

    public boolean isActive() {
        return false;
    }

    public boolean isBannerEnabled(RemarketingPlacement placement) {
        return false;
    }

    public boolean canLoadBanner(RemarketingPlacement placement) {
        return false;
    }

    /**
     * The banner on show now; none is served.
     */
    public RemarketingBanner getActiveBanner() {
        return null;
    }

    public int getBannerInterval() {
        return BANNER_INTERVAL;
    }

    /**
     * Nothing is loaded, so the listener is not called.
     */
    public void loadBanner(RemarketingBannerListener listener, RemarketingPlacement placement) {
    }

    /**
     * With no banner for the placement the view is hidden.
     */
    public void attach(BannerImageView view, RemarketingPlacement placement) {
        showBanner(view, placement);
    }

    public void showBanner(BannerImageView view, RemarketingPlacement placement) {
        view.reset();
        view.setVisibility(View.GONE);
    }
}
