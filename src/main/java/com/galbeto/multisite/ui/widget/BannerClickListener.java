/*
 * On a click, the profile banner's openMorePhotos is called.
 */
package com.galbeto.multisite.ui.widget;

import android.view.View;

/**
 * A tap on the profile's membership banner opens the payment for more photos.
 */
class BannerClickListener implements View.OnClickListener {
    final UserProfileBanner banner;

    BannerClickListener(UserProfileBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // All the work lives in the banner; this listener only forwards the click.
        banner.openMorePhotos();
    }
}
