/*
 * Shows a single exclusive offer built from the first membership in the arguments, with its
 * period, a split price and a sale description. It reuses the base lifecycle for the arguments and
 * listeners but replaces bindViews and onClick. As a result, no list, adapter or trial timer is
 * created here, and a buy tap always selects that one membership.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galbeto.multisite.LayoutIds;

import com.galbeto.multisite.R;
import tn.multisite.api.data.Membership;

public class ExclusivePaymentFragment extends BasePaymentFragment {

    public static ExclusivePaymentFragment newExclusiveInstance(Bundle args) {
        ExclusivePaymentFragment fragment = new ExclusivePaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Membership membership;

    private TextView countView;
    private TextView periodView;
    private TextView amountView;
    private TextView coinsView;
    private TextView currencyView;
    private TextView perLabel;
    private TextView standardAmountView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument list must be non-empty, or get(0) throws.
        membership = memberships.get(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_inapp_payment_process_exclusive_fragment, container, false);
    }

    @Override
    protected void bindViews(View view) {
        getActivity().setTitle(R.string.inapp_payment_process_title);

        buyButton = (Button) view.findViewById(R.id.inapp_payment_process_buy);
        buyButton.setOnClickListener(this);

        countView = (TextView) view.findViewById(R.id.membership_count);
        periodView = (TextView) view.findViewById(R.id.membership_period);
        currencyView = (TextView) view.findViewById(R.id.membership_currency);
        amountView = (TextView) view.findViewById(R.id.membership_amount_main);
        coinsView = (TextView) view.findViewById(R.id.membership_amount_coins);
        perLabel = (TextView) view.findViewById(R.id.membership_per);
        standardAmountView = (TextView)view.findViewById(R.id.payment_process_exclusive_standard_amount);

        // Html.fromHtml turns the HTML-encoded currency literal into plain text, and "A$" is then
        // shown as "$".
        String currencyLiteral = Html.fromHtml(membership.getCurrencyLiteral()).toString().replace("A$", "$");
        countView.setText(getPeriodCount(membership));
        periodView.setText(getAccrualPeriodText(membership));
        currencyView.setText(currencyLiteral);
        // The price is split so each part goes to its own view: a per-period "30.00" puts "30" in
        // the main view and ".00" in the coins view.
        amountView.setText(getPriceIntegerPart(membership));
        coinsView.setText(getPriceDecimalPart(membership));
        perLabel.setText(membership.getTranslate().getPriceDisplayPeriod());
        // Fills the description with the sale percent, the currency and the price without sale, in
        // that order.
        standardAmountView.setText(String.format(getString(R.string.inapp_payment_process_exclusive_description),
                membership.getPriceSalePercent(),
                currencyLiteral,
                membership.getPriceWithOutSale()));
    }

    @Override
    public void onClick(View v) {
        listener.onMembershipSelected(membership);
    }
}
