/*
 * Holder for a banner row whose view is the banner image; it keeps the adapter that made it.
 */
package com.galbeto.multisite.ui.adapter.rv;

import android.view.View;

class BannerViewHolder extends ProfileViewHolder {

    final BannerProfileAdapter adapter;

    public BannerViewHolder(BannerProfileAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}
