/*
 * Adds a fixed gap, in pixels as passed to the constructor, to the right of every item in a
 * RecyclerView.
 */
package com.galbeto.multisite.payment.ui.decorators;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // Only the right edge gets the gap, so the last item has one too, and the other sides stay
        // zero.
        outRect.right = spacing;
    }
}
