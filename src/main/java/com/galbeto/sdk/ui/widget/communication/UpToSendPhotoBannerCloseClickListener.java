/*
 * Close-button handler bound to one banner; every click calls that banner's hide, and the clicked
 * view is ignored.
 */
package com.galbeto.sdk.ui.widget.communication;

import android.view.View;

/**
 * Hides the banner it was created for on any click.
 */
class UpToSendPhotoBannerCloseClickListener implements View.OnClickListener {

    final UpToSendPhotoBanner banner;

    UpToSendPhotoBannerCloseClickListener(UpToSendPhotoBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        banner.hide();
    }
}
