/*
 * Holds a profile row's view and keeps a reference to its ProfileListAdapter.
 */
package com.galbeto.multisite.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ProfileViewHolder extends RecyclerView.ViewHolder {
    final ProfileListAdapter adapter;

    ProfileViewHolder(ProfileListAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
    }
}
