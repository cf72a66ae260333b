/*
 * Marks a tapped membership row as the selected one, both in the owner fragment's arguments and in
 * the Selectable.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final MembershipViewHolder holder;

	ItemClickListener(MembershipViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The position is read when the click happens, so it is the one set by the most recent
		// bind. getArguments() must not be null here.
		holder.owner.getArguments().putInt("selected_index", holder.position);
		holder.selectable.setSelectedPosition(holder.position);
	}
}
