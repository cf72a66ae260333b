/*
 * Touch listener for the promo overlay: a completed tap triggers the banner's click, and every
 * event still goes to the swipe detector so the card can be swiped.
 */
package com.galbeto.sdk.module.likebook.adapter;

import android.view.MotionEvent;
import android.view.View;

class PromoTouchListener implements View.OnTouchListener {
    final LikeOrNotAdapter adapter;
    final LikeOrNotViewHolder holder;

    PromoTouchListener(LikeOrNotAdapter adapter, LikeOrNotViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (adapter.handleTap(v, ev)) {
            holder.promoView.onBannerClick();
        }
        return adapter.forwardTouch(ev);
    }
}
