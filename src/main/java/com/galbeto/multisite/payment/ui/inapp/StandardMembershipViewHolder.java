/*
 * Holds the row's text views, found by id once in the row passed to the constructor. The adapter
 * writes to the public fields directly.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.view.View;
import android.widget.TextView;
import com.galbeto.multisite.R;


/**
 * Caches the row views for StandardMembershipAdapter, so findViewById runs once per inflated row
 * rather than on every bind.
 */
public class StandardMembershipViewHolder {

    /**
     * The adapter that created this holder; nothing in this class reads it.
     */
    final StandardMembershipAdapter owner;
	public TextView typeView;
	public TextView countView;
	public TextView periodView;
	public TextView currencyView;
	public TextView amountMainView;
	public TextView coinsView;
    public TextView amountWithoutSaleView;
	public TextView perView;

	public StandardMembershipViewHolder(StandardMembershipAdapter membershipAdapter, View parent) {
        this.owner = membershipAdapter;
        bindViews(parent);
	}
	
	/**
	 * Called from the constructor, so an override runs before the subclass's own field
	 * initializers.
	 */
	protected void bindViews(View parent) {
		// findViewById returns null for an id the layout lacks. bindHolder uses every view except
		// the old-price one without a check, so those views must be in the section layout.
		typeView = (TextView) parent.findViewById(R.id.membership_type);
		countView = (TextView) parent.findViewById(R.id.membership_count);
		periodView = (TextView) parent.findViewById(R.id.membership_period);
		currencyView = (TextView) parent.findViewById(R.id.membership_currency);
		amountMainView = (TextView) parent.findViewById(R.id.membership_amount_main);
        // This view is null when the section layout lacks it; bindHolder checks for that before
        // using it.
        amountWithoutSaleView = (TextView) parent.findViewById(R.id.membership_amount_without_sale);
		coinsView = (TextView) parent.findViewById(R.id.membership_amount_coins);
		perView = (TextView) parent.findViewById(R.id.membership_per);
	}

}
