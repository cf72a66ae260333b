/*
 * Touch listener for a card's hold area. It hands each event to LikeOrNotAdapter.handlePhotoTouch
 * with forward set to true, so a tap advances the pager one page, or opens payment when the
 * current photo is locked.
 */
package com.galbeto.sdk.module.likebook.adapter;

import android.view.MotionEvent;
import android.view.View;

import tn.network.core.models.data.LikeOrNotUser;

class PhotoHoldListener implements View.OnTouchListener {
    final LikeOrNotAdapter adapter;
    final LikeOrNotViewHolder holder;
    final LikeOrNotUser user;

    PhotoHoldListener(LikeOrNotAdapter adapter, LikeOrNotViewHolder holder, LikeOrNotUser user) {
        this.adapter = adapter;
        this.holder = holder;
        this.user = user;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        return adapter.handlePhotoTouch(v, ev, holder, user.getId(), true);
    }
}
