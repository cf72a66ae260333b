/*
 * Looks up a plan row's text views once by id and keeps them for rebinding. Selection is shown
 * through the row's own selected state.
 */
package com.galbeto.multisite.payment.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.galbeto.multisite.R;

/**
 * One plan row: its period, accrual text, price per period and, where the layout has one, the
 * crossed-out price without sale.
 */
public class MembershipViewHolder {
    public final View itemView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView priceView;
    public final TextView crossedPriceView;

    public MembershipViewHolder(View itemView) {
        this.itemView = itemView;
        titleView = (TextView) itemView.findViewById(R.id.plan_title);
        subtitleView = (TextView) itemView.findViewById(R.id.plan_subtitle);
        priceView = (TextView) itemView.findViewById(R.id.plan_price);
        // findViewById returns null when the layout lacks this id, so this field may be null, and
        // callers must check it before use.
        crossedPriceView = (TextView) itemView.findViewById(R.id.plan_crossed_price);
    }

    public void setSelected(boolean selected) {
        // On a ViewGroup, the selected state is passed down to the child views, so state-list
        // backgrounds and colors in the row update together.
        itemView.setSelected(selected);
    }
}
