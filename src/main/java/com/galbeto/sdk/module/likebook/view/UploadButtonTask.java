/*
 * Delayed task posted by showLikeOrNotBanner that binds the upload button to an
 * UploadButtonClickListener.
 */
package com.galbeto.sdk.module.likebook.view;

import android.view.View;

import com.galbeto.sdk.ui.widget.ShadowButton;

class UploadButtonTask implements Runnable {

    final LikeOrNotCardActions actions;
    final ShadowButton button;

    UploadButtonTask(LikeOrNotCardActions actions, ShadowButton button) {
        this.actions = actions;
        this.button = button;
    }

    @Override
    public void run() {
        // The listener is bound only when getRootView() returns a non-null view.
        View rootView = actions.getRootView();
        if (rootView != null) {
            button.setOnClickListener(new UploadButtonClickListener(this));
        }
    }
}
