/*
 * Upgrade-button handler bound to one banner; each click calls onUpgradeClick, and the clicked
 * view is not used.
 */
package com.galbeto.sdk.ui.widget.communication;

import android.view.View;

/**
 * Forwards any click to the banner's upgrade handler.
 */
class UpToSendPhotoBannerUpgradeClickListener implements View.OnClickListener {

    final UpToSendPhotoBanner banner;

    UpToSendPhotoBannerUpgradeClickListener(UpToSendPhotoBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        banner.onUpgradeClick();
    }
}
