/*
 * Page change listener that forwards each newly selected pager page to the fragment's
 * onPlanPageSelected; scroll and state callbacks keep their empty defaults.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.support.v4.view.ViewPager;

class PlanPageChangeListener extends ViewPager.SimpleOnPageChangeListener
{

    final PaymentPlansFragment fragment;

    PlanPageChangeListener(PaymentPlansFragment plansFragment)
    {
        super();
        fragment = plansFragment;
    }

    @Override
    public void onPageSelected(int position)
    {
        fragment.onPlanPageSelected(position);
    }
}
