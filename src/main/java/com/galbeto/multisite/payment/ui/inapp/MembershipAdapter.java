/*
 * Binds each Membership to a row inflated from the fragment's section layout, filling in title,
 * subtitle, price and an optional crossed-out sale price. It highlights the row whose position
 * equals selectedIndex. Rows are recycled through a view holder kept in the view tag. The holder
 * type comes from a config manager flag combined with a resource flag. setSelectedPosition moves
 * the highlight and rebinds the visible rows.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galbeto.multisite.FeatureFlagIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.payment.ui.holder.MembershipViewHolder;
import com.galbeto.multisite.ui.GridItemFactory;

import java.util.List;

import tn.multisite.api.data.Membership;

/**
 * Row adapter for membership plans. Item 0 shows as selected until setSelectedPosition is called,
 * because selectedIndex starts at 0.
 */
class MembershipAdapter extends ArrayAdapter<Membership> implements Selectable {
    private final LayoutInflater inflater;
    private int selectedIndex;
    final PaymentPlansFragment fragment;

    public MembershipAdapter(PaymentPlansFragment plansFragment, Context ctx, List objects)
    {
        super(ctx, 0, objects);
        fragment = plansFragment;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MembershipViewHolder viewHolder;
        // A recycled view already carries its holder in its tag, so inflation and holder creation
        // happen only for new views.
        if (view == null) {
            view = inflater.inflate(fragment.getSectionLayoutId(), parent, false);
            viewHolder = createViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (MembershipViewHolder)view.getTag();
        }
        bindView(viewHolder, getItem(position), position);
        return view;
    }

    private MembershipViewHolder createViewHolder(View view){
        GridItemFactory gridItemFactory = fragment.app.getViewFactory();

        MembershipViewHolder result;
        // The new holder needs both the config manager flag and the resource flag to be true. If
        // either is false, the default holder is used.
        boolean newPayment = fragment.app.getConfigManager().isEnabled("new_payment_enabled");
        if(newPayment && fragment.app.getResources().getBoolean(FeatureFlagIds.Payment_New_Design_Enabled)){
            result = gridItemFactory.createNewHolder(view);
        }else{
            result = gridItemFactory.createDefaultHolder(view);
        }
        return result;
    }

    private void bindView(MembershipViewHolder holder, Membership membership, int position) {
        String days = BasePaymentFragment.getPeriodCount(membership);
        holder.titleView.setText(days);
        String text = BasePaymentFragment.getAccrualPeriodText(membership);
        holder.subtitleView.setText(text);
        // The price line is the currency literal, then the per-period price from
        // computePerPeriodPrice, then " /" and the display period. Appending the Html.fromHtml
        // result to a StringBuilder keeps only its plain text.
        holder.priceView.setText((new StringBuilder()).append(Html.fromHtml(membership.getCurrencyLiteral())).append(BasePaymentFragment.computePerPeriodPrice(membership, membership.getPrice())).append(" /").append(membership.getTranslate().getPriceDisplayPeriod()).toString());
        // A holder without a crossed price view skips the sale price entirely.
        if(holder.crossedPriceView != null) {
            // The sale price is shown only when a pre-sale price exists and is set to GONE
            // otherwise, so a recycled row never keeps an old sale price.
            if (!TextUtils.isEmpty(membership.getPriceWithOutSale())) {
                holder.crossedPriceView.setVisibility(View.VISIBLE);
                holder.crossedPriceView.setText((new StringBuilder()).append(Html.fromHtml(membership.getCurrencyLiteral())).append(BasePaymentFragment.computePerPeriodPrice(membership, membership.getPriceWithOutSale())).toString(), TextView.BufferType.SPANNABLE);
                holder.crossedPriceView.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_bg_payment_crossed_prices));
            } else {
                holder.crossedPriceView.setVisibility(View.GONE);
            }
        }
        // This runs on every bind, so a recycled row drops a stale highlight.
        holder.setSelected(position == selectedIndex);
    }

    public void setSelectedPosition(int position) {
        selectedIndex = position;
        // notifyDataSetChanged makes the list call getView again, which is how the new highlight
        // appears on screen.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedIndex;
    }
}
