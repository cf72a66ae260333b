/*
 * Relays a view click to the adapter's itemClickListener, read at click time, and does nothing
 * while that listener is null.
 */
package com.galbeto.multisite.ui.adapter;

import android.view.View;

class LikeOrNotPhotoClickListener implements View.OnClickListener {
    final LikeOrNotPhotosAdapter adapter;

    LikeOrNotPhotoClickListener(LikeOrNotPhotosAdapter likeOrNotPhotosAdapter) {
        this.adapter = likeOrNotPhotosAdapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onClick(v);
        }
    }
}
