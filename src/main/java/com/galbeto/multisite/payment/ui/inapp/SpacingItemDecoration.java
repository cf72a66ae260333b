/*
 * Adds spacing around each card in the membership list, using the sizes passed in.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
	final PaymentFeaturesFragment owner;

	private final int horizontalSpacing;
	private final int verticalSpacing;

	public SpacingItemDecoration(PaymentFeaturesFragment fragment, int horizontalSpacing, int verticalSpacing) {
		owner = fragment;
		this.horizontalSpacing = horizontalSpacing;
		this.verticalSpacing = verticalSpacing;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Left, right and bottom apply to every item and top only to the first. Adjacent cards are
		// therefore separated by verticalSpacing once, not twice.
		outRect.left = horizontalSpacing;
		outRect.right = horizontalSpacing;
		outRect.bottom = verticalSpacing;

		// Top spacing only for the first item
		if (parent.getChildAdapterPosition(view) == 0) {
			outRect.top = verticalSpacing;
		}
	}
}
