/*
 * Holds a feature-banner row's view for ActivityWithAdsAdapter and keeps a reference to that
 * adapter.
 */
package com.galbeto.multisite.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class FeatureBannerViewHolder extends RecyclerView.ViewHolder {
    final ActivityWithAdsAdapter adapter;

    FeatureBannerViewHolder(ActivityWithAdsAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
    }
}
