/*
 * Row click handler that lets the fragment react to the chosen plan first. It then stores the
 * position in the fragment and passes the same value to the fragment's selectable for
 * highlighting.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.view.View;
import android.widget.AdapterView;

class PlanItemClickListener implements AdapterView.OnItemClickListener
{

    final PaymentPlansFragment fragment;

    PlanItemClickListener(PaymentPlansFragment plansFragment)
    {
        fragment = plansFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        fragment.onItemSelected(position);
        fragment.selectable.setSelectedPosition(fragment.selectedPosition = position);
    }
}
