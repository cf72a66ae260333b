/*
 * Dismisses a card's unlock banner on click by detaching itself as the banner's click listener and
 * hiding the banner.
 */
package com.galbeto.sdk.module.likebook.adapter;

import android.view.View;

class UnlockBannerClickListener implements View.OnClickListener {
    final LikeOrNotAdapter adapter;
    final LikeOrNotViewHolder holder;

    UnlockBannerClickListener(LikeOrNotAdapter adapter, LikeOrNotViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.unlockBanner.setOnClickListener(null);
        holder.unlockBanner.setVisibility(View.GONE);
    }
}
