/*
 * View holder for the ad and feature-banner slots of FeedAdAdapter; it only keeps the owning
 * adapter.
 */
package com.galbeto.multisite.ui.adapter;

import android.view.View;

import com.galbeto.multisite.ui.adapter.rv.ProfileViewHolder;

class FeedAdViewHolder extends ProfileViewHolder {
	final FeedAdAdapter feedAdapter;

    public FeedAdViewHolder(FeedAdAdapter feedAdapter, View itemView) {
        super(itemView);
        this.feedAdapter = feedAdapter;
    }
}
