/*
 * Base holder for profile, banner, footer and placeholder rows; it gives each item view
 * full-width, wrap-content RecyclerView layout params when created.
 */
package com.galbeto.multisite.ui.adapter.rv;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ProfileViewHolder extends RecyclerView.ViewHolder {
    public ProfileViewHolder(View itemView) {
        super(itemView);
        itemView.setLayoutParams(
                new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
    }
}
