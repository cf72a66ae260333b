/*
 * Forwards any tap to the adapter's openPayment, passing the adapter's label field as read at
 * click time.
 */
package com.galbeto.multisite.ui.adapter;

import android.view.View;

class LikeOrNotBlurClickListener implements View.OnClickListener {
    final LikeOrNotPhotosAdapterWithBlur adapter;

    LikeOrNotBlurClickListener(LikeOrNotPhotosAdapterWithBlur likeOrNotPhotosAdapterWithBlur) {
        this.adapter = likeOrNotPhotosAdapterWithBlur;
    }

    @Override
    public void onClick(View v) {
        adapter.openPayment(adapter.label);
    }
}
