/*
 * Shows a one-membership funnel offer. The first membership from the arguments supplies the period
 * label and the full price, and fixed strings fill the styled subtitle and message. Like the
 * exclusive screen, it replaces bindViews and onClick, so the base list and trial timer are not
 * used and a buy tap passes that membership to the listener.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galbeto.multisite.LayoutIds;

import com.galbeto.multisite.R;
import tn.multisite.api.data.Membership;

public class FunnelOfferPaymentFragment extends BasePaymentFragment {

    public static FunnelOfferPaymentFragment newFunnelOfferInstance(Bundle args) {
        FunnelOfferPaymentFragment fragment = new FunnelOfferPaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Membership membership;
    private TextView offerCountView;
    private TextView amountView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument list must be non-empty, or get(0) throws.
        membership = memberships.get(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_inapp_payment_process_funnel_offer, container, false);
    }

    @Override
    protected void bindViews(View view) {
        getActivity().setTitle(R.string.inapp_payment_process_title);

        buyButton = (Button) view.findViewById(R.id.inapp_payment_process_buy);
        buyButton.setOnClickListener(this);

        offerCountView = (TextView) view.findViewById(R.id.membership_offer_count);
        amountView = (TextView) view.findViewById(R.id.membership_amount_main);

        String currencyLiteral = Html.fromHtml(membership.getCurrencyLiteral()).toString();
        // Joins the period count and the accrual period text with a hyphen, so a count of "3"
        // gives "3-" followed by that text.
        offerCountView.setText(String.format("%s-%s", getPeriodCount(membership), getAccrualPeriodText(membership)));
        // Uses the full price, not the per-period price: "9.9" becomes "9.90" after the currency,
        // with any comma decimal replaced by a dot.
        amountView.setText(currencyLiteral + String.format("%4.2f", Double.valueOf(membership.getPrice())).replace(",", "."));
        String includeText = getString(R.string.inapp_payment_process_membership_offer_include);
        SpannableString span = new SpannableString(includeText);
        // Underlines the whole include text.
        span.setSpan(new UnderlineSpan(), 0, span.length(), 0);
        ((TextView) view.findViewById(R.id.membership_offer_subtitle)).setText(span);
        String oneMonth = getString(R.string.inapp_payment_process_membership_offer_one_month);
        String communication = getString(R.string.inapp_payment_process_membership_offer_communications_package);
        StringBuilder content = new StringBuilder();
        content.append(oneMonth).append(" ").append(communication);
        SpannableString subtitle = new SpannableString(content);
        // The bold style and the color cover only the first oneMonth.length() characters, which is
        // the one-month phrase, and leave the space and the communication text plain.
        subtitle.setSpan(new StyleSpan(Typeface.BOLD), 0, oneMonth.length(), 0);
        subtitle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.membership_description_text_color_bold)), 0, oneMonth.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) view.findViewById(R.id.membership_offer_message)).setText(subtitle);
    }

    @Override
    public void onClick(View v) {
        listener.onMembershipSelected(membership);
    }
}
