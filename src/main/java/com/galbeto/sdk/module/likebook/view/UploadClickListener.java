/*
 * Click handler set by showUploadButton that reports onUploadClick to the card's callbacks and
 * ignores the click when none are set.
 */
package com.galbeto.sdk.module.likebook.view;

import android.view.View;

class UploadClickListener implements View.OnClickListener {

    final LikeOrNotCardActions actions;

    UploadClickListener(LikeOrNotCardActions actions) {
        this.actions = actions;
    }

    @Override
    public void onClick(View v) {
        if (actions.callbacks != null) {
            actions.callbacks.onUploadClick();
        }
    }
}
