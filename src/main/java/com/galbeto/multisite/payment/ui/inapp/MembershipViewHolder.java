/*
 * Fills one membership card in a RecyclerView: a title with an optional discount badge, a
 * description, a price with its period, and a colour and icon chosen through PackageFeature.
 * bind() is called for each reuse of the holder. It stores the row position, which the shared
 * ItemClickListener later writes into the fragment's arguments and the Selectable. The selected
 * look is then recomputed from the Selectable, because recycled views keep their old state. The
 * card background and icon are only changed when the package id maps to a feature.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galbeto.multisite.R;
import com.galbeto.multisite.payment.ui.decorators.TextBadgeSpan;
import com.galbeto.multisite.ui.DimensionUtils;

import tn.multisite.api.data.Membership;
import tn.multisite.api.data.PaymentTranslate;

class MembershipViewHolder extends RecyclerView.ViewHolder {
	final PaymentFeaturesFragment owner;
	/**
	 * There is one listener per holder, created at construction. It reads position at click time,
	 * so it stays correct across rebinds.
	 */
	View.OnClickListener clickListener = new ItemClickListener(this);
	int position;
	Selectable selectable;
	TextView titleView;
	TextView descriptionView;
	TextView priceView;
	TextView periodView;
	ImageView iconView;
	RadioButton radioButton;

	public MembershipViewHolder(PaymentFeaturesFragment fragment, View itemView, Selectable selectable) {
		super(itemView);
		this.owner = fragment;
		this.selectable = selectable;

		titleView = (TextView) itemView.findViewById(R.id.txt_title);
		descriptionView = (TextView) itemView.findViewById(R.id.txt_description);
		priceView = (TextView) itemView.findViewById(R.id.txt_price);
		periodView = (TextView) itemView.findViewById(R.id.txt_per);
		iconView = (ImageView) itemView.findViewById(R.id.img_icon);
		radioButton = (RadioButton) itemView.findViewById(R.id.btn_radio);

		itemView.setOnClickListener(clickListener);
	}

	public void bind(Membership membership, int position) {
		// Stored before anything else, because the click listener and the selected check below
		// both depend on it.
		this.position = position;
		// An id matching no feature leaves this null, and the card keeps its background and icon.
		PackageFeature feature = PackageFeature.fromPackageId(membership.getPackageId());

		bindTitle(membership);
		bindDescription(membership);
		bindPrice(membership);
		if (feature != null) {
			applyBackground(feature);
			applyIcon(feature);
		}

		// Set on every bind, whether true or false, so a recycled card never keeps another row's
		// selection.
		itemView.setSelected(this.position == selectable.getSelectedPosition());
	}

	private void applyBackground(PackageFeature feature) {
		// The cast requires the root of the item layout to be a CardView. Otherwise it throws
		// ClassCastException.
		CardView cardView = (CardView) itemView;
		ColorStateList stateList = ContextCompat.getColorStateList(itemView.getContext(), feature.colorRes);
		cardView.setCardBackgroundColor(stateList);
	}

	private void applyIcon(PackageFeature feature) {
		iconView.setImageResource(feature.iconRes);
	}

	private void bindTitle(Membership membership) {
		String discount = membership.getDiscount();
		String title = ((PaymentTranslate)membership.getTranslate()).getTitle();
		if (!TextUtils.isEmpty(discount)) {
			SpannableString titleSpan = new SpannableString(title + " " + discount);
			TextBadgeSpan span = new TextBadgeSpan(
					itemView.getContext(),
					R.drawable.ic_bg_a_bg_discount,
					discount,
					DimensionUtils.dpToPx(14.0F, itemView.getContext()));
			// The badge covers only the discount suffix. For example, title "Gold" and discount
			// "-20%" give "Gold -20%" with length 9, so the span runs from 5 to 9.
			titleSpan.setSpan(span, titleSpan.length() - discount.length(), titleSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			titleView.setText(titleSpan);
		} else {
			titleView.setText(title);
		}
	}

	private void bindDescription(Membership membership) {
		PaymentTranslate translate = (PaymentTranslate)membership.getTranslate();
		String description = translate.getDescription();
		if (!TextUtils.isEmpty(description)) {
			descriptionView.setVisibility(View.VISIBLE);
			descriptionView.setText(translate.getDescription());
		} else {
			// GONE rather than INVISIBLE, so an empty description takes no space in the card.
			descriptionView.setVisibility(View.GONE);
		}
	}
	private void bindPrice(Membership membership) {
		// The currency literal is parsed as HTML, which turns entities into characters. Passing
		// the result to %s uses its toString, so only the plain text reaches the view. For
		// example, "$" and "9.99" give "$9.99", and the period line reads "/ month".
		Spanned currency = Html.fromHtml(membership.getCurrencyLiteral());
		String price = membership.getPrice();
		priceView.setText(String.format("%s%s", currency, price));
		periodView.setText(String.format("/ %s", membership.getPriceDisplayPeriod()));
	}
}
