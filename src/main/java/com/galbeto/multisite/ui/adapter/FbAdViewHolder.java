/*
 * Holds an ad row's view for ActivityWithAdsAdapter and keeps a reference to that adapter.
 */
package com.galbeto.multisite.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class FbAdViewHolder extends RecyclerView.ViewHolder {
    final ActivityWithAdsAdapter adapter;

    FbAdViewHolder(ActivityWithAdsAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
    }
}
