/*
 * Click handler installed by UploadButtonTask that reports onBannerButtonClick to the card's
 * callbacks and drops the click when none are set.
 */
package com.galbeto.sdk.module.likebook.view;

import android.view.View;

class UploadButtonClickListener implements View.OnClickListener {

    final UploadButtonTask task;

    UploadButtonClickListener(UploadButtonTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        if (task.actions.callbacks != null) {
            task.actions.callbacks.onBannerButtonClick();
        }
    }
}
