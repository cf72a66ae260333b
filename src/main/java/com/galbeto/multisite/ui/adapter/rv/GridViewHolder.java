/*
 * Holder for grid cells; on creation it sets the item view to fill the parent's width and wrap its
 * content height.
 */
package com.galbeto.multisite.ui.adapter.rv;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridViewHolder extends RecyclerView.ViewHolder {

    public GridViewHolder(View itemView) {
        super(itemView);
        itemView.setLayoutParams(
                new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
    }
}
