/*
 * RecyclerView holder for MatchesAdapter rows; it wraps the item view and keeps the owning
 * adapter.
 */
package com.galbeto.multisite.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class MatchesViewHolder extends RecyclerView.ViewHolder {
    final MatchesAdapter adapter;

    MatchesViewHolder(MatchesAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
