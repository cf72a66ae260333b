/*
 * Backs a RecyclerView of memberships whose rows are inflated from the feature section layout, and
 * keeps one selected index. The package-type constructor searches the list for the row that
 * matches the requested feature and scrolls the owner fragment's list to it. The other constructor
 * takes the index as given. Every holder receives the owner fragment and this adapter, which it
 * reaches as a Selectable. getSelectedMembership reads back the current choice.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.multisite.LayoutIds;

import java.util.List;

import tn.multisite.api.data.Membership;
import tn.multisite.api.data.PackageType;

/**
 * Single-choice membership list. selectedPosition is the one highlighted row, and a negative value
 * means none.
 */
class FeatureMembershipAdapter extends RecyclerView.Adapter<MembershipViewHolder> implements Selectable {
	/**
	 * Passed to every holder that onCreateViewHolder makes.
	 */
	final PaymentFeaturesFragment owner;
	/**
	 * May be null; getItemCount then reports no rows.
	 */
	List<Membership> memberships;
	/**
	 * Neither constructor checks this against the list size.
	 */
	int selectedPosition;

	public FeatureMembershipAdapter(PaymentFeaturesFragment fragment, List<Membership> memberships, int selectedPosition) {
		owner = fragment;
		this.memberships = memberships;
		this.selectedPosition = selectedPosition;
	}

	/**
	 * Preselects the last membership whose package id maps to the requested type, or 0 with no
	 * match. It scrolls the owner's featuresList, so that list must already exist.
	 */
	public FeatureMembershipAdapter(PaymentFeaturesFragment fragment, List<Membership> memberships, PackageType packageType) {
		owner = fragment;
		this.memberships = memberships;

		// The loop never breaks, so a later match overwrites an earlier one. For example, matches
		// at 1 and 3 leave 3.
		int selectedPosition = 0;
		for (int i = 0; i < memberships.size(); i++) {
			Membership membership = memberships.get(i);
			// Unknown ids give null here, which never matches.
			PackageFeature passedType = PackageFeature.fromPackageId(membership.getPackageId());
			// Each PackageFeature is paired with exactly one PackageType. A requested type outside
			// these six pairs never matches, which leaves 0.
			if (passedType == PackageFeature.FREE_TO_COMMUNICATE && packageType == PackageType.FEATURE_FREE_TO_COMMUNICATE ||
					passedType == PackageFeature.VIP_IN_SEARCH && packageType == PackageType.FEATURE_VIP_IN_SEARCH ||
					passedType == PackageFeature.VIP_CONNECT && packageType == PackageType.FEATURE_VIP_CONNECT ||
					passedType == PackageFeature.INCOGNITO && packageType == PackageType.FEATURE_INCOGNITO ||
					passedType == PackageFeature.LIKEBOOK_PRIORITY && packageType == PackageType.FEATURE_LIKEBOOK_PRIORITY ||
					passedType == PackageFeature.PACKAGE_PROMO && packageType == PackageType.FEATURE_PACKAGE_PROMO) {

				selectedPosition = i;
			}
		}

		this.selectedPosition = selectedPosition;
		fragment.featuresList.scrollToPosition(selectedPosition);
	}

	@Override
	public MembershipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because the RecyclerView adds the row view itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.section_inapp_feature, parent, false);
		return new MembershipViewHolder(owner, view, this);
	}

	@Override
	public void onBindViewHolder(MembershipViewHolder holder, int position) {
		holder.bind(memberships.get(position), position);
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty rather than throwing.
		return memberships == null ? 0 : memberships.size();
	}

	@Override
	public void setSelectedPosition(int position) {
		// Redraws all rows so both the old and new rows update. The same position is a no-op.
		if (selectedPosition != position) {
			selectedPosition = position;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getSelectedPosition() {
		return selectedPosition;
	}

	public Membership getSelectedMembership() {
		// Null for a negative position or an empty list. The index is not checked against the
		// size.
		return selectedPosition > -1 && memberships != null && !memberships.isEmpty() ? memberships.get(selectedPosition) : null;
	}

}
