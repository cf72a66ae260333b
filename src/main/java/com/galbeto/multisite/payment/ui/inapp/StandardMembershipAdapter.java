/*
 * Adapts a list of memberships to a ListView. Each row is inflated from the owning fragment's
 * section layout, and a StandardMembershipViewHolder kept in the row's tag caches its views. The
 * row texts all come from BasePaymentFragment's static formatters. createHolder and bindHolder are
 * protected, so a subclass can supply its own holder or bind more fields. A price without sale,
 * when there is one, is shown struck through over a crossed-prices background.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;


import com.galbeto.multisite.R;
import java.util.List;

import tn.multisite.api.data.Membership;

/**
 * One row per membership, inflated from the fragment's section layout. The resource id 0 is passed
 * to super because getView inflates the rows itself.
 */
public class StandardMembershipAdapter extends ArrayAdapter<Membership> {
	
	/**
	 * Created once, from the constructor's context.
	 */
	protected final LayoutInflater layoutInflater;
	/**
	 * Supplies the row layout id, so the row layout depends on which fragment owns the adapter.
	 */
	final BasePaymentFragment fragment;
	
	public StandardMembershipAdapter(BasePaymentFragment fragment, Context context, List<Membership> packages) {
		super(context, 0, packages);
        this.fragment = fragment;
		layoutInflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StandardMembershipViewHolder holder;
		
		// Recycled rows reuse the holder kept in the view tag, so bindHolder must set every field
		// again.
		if (convertView == null) {
			// attachToRoot is false because the ListView attaches the row itself.
			convertView = layoutInflater.inflate(fragment.getSectionLayoutId(), parent, false);
			holder = createHolder(convertView);
			convertView.setTag(holder);
		}
		else {
			holder = (StandardMembershipViewHolder) convertView.getTag();
		}
		
		// getItem reads from the list ArrayAdapter was given.
		bindHolder(holder, getItem(position), position);
		
		return convertView;
	}
	
	/**
	 * An override must return a StandardMembershipViewHolder or a subclass of it, because getView
	 * casts the tag to that type.
	 */
	protected StandardMembershipViewHolder createHolder(View parent) {
		return new StandardMembershipViewHolder(this, parent);
	}
	
	protected void bindHolder(StandardMembershipViewHolder holder, Membership membership, int position) {
		holder.typeView.setText(BasePaymentFragment.getPackageTypeLabelRes(membership));
		holder.countView.setText(BasePaymentFragment.getPeriodCount(membership));
		holder.periodView.setText(BasePaymentFragment.getAccrualPeriodText(membership));
		// Html.fromHtml decodes any HTML entities in the currency literal before it is shown.
		holder.currencyView.setText(Html.fromHtml(membership.getCurrencyLiteral()));
		// The integer and decimal parts of the price go into separate views, so they can be styled
		// apart.
		holder.amountMainView.setText(BasePaymentFragment.getPriceIntegerPart(membership));
		holder.coinsView.setText(BasePaymentFragment.getPriceDecimalPart(membership));
		holder.perView.setText(membership.getTranslate().getPriceDisplayPeriod());

        // The old-price view may be missing from the layout. It is hidden when there is no price
        // without sale, so a recycled row never shows a stale old price.
        if (holder.amountWithoutSaleView == null || TextUtils.isEmpty(membership.getPriceWithOutSale())) {
            if (holder.amountWithoutSaleView != null) {
                holder.amountWithoutSaleView.setVisibility(View.GONE);
            }
        } else {
            // Undoes a GONE left over from a recycled row.
            holder.amountWithoutSaleView.setVisibility(View.VISIBLE);
            // BufferType.SPANNABLE makes getText return a Spannable, which applyStrikethrough
            // casts to.
            holder.amountWithoutSaleView.setText(
                    Html.fromHtml(membership.getCurrencyLiteral()) + BasePaymentFragment.computePerPeriodPrice(membership, membership.getPriceWithOutSale()),
                    TextView.BufferType.SPANNABLE);
            //noinspection deprecation
            holder.amountWithoutSaleView.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_bg_payment_crossed_prices));
            applyStrikethrough(holder.amountWithoutSaleView);

        }
	}

    /**
     * Strikes through the whole current text, so call it only after setText.
     */
    private void applyStrikethrough(TextView textView) {
        // The span covers index 0 to the text length. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted
        // at either end unstruck.
        StrikethroughSpan strikethrough = new StrikethroughSpan();
        Spannable spannablePrice = (Spannable) textView.getText();
        spannablePrice.setSpan(
                strikethrough,
                0, textView.getText().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
