/*
 * Click handler for the banner's continue button that forwards the flag fixed at creation to the
 * card's callbacks.
 */
package com.galbeto.sdk.module.likebook.view;

import android.view.View;

class ContinueClickListener implements View.OnClickListener {

    final LikeOrNotCardActions actions;
    final boolean showUploadBanner;

    ContinueClickListener(LikeOrNotCardActions actions, boolean showUploadBanner) {
        this.actions = actions;
        this.showUploadBanner = showUploadBanner;
    }

    @Override
    public void onClick(View v) {
        // With no callbacks set, the click is dropped.
        if (actions.callbacks != null) {
            actions.callbacks.onContinueClick(showUploadBanner);
        }
    }
}
