/*
 * Timer task that fires on the timer's background thread and, only while the fragment is visible,
 * posts one scroll step to the UI thread.
 */
package com.galbeto.multisite.payment.ui.inapp;

import java.util.TimerTask;

class AutoScrollTask extends TimerTask
{

    final PaymentPlansFragment fragment;

    AutoScrollTask(PaymentPlansFragment plansFragment)
    {
        super();
        fragment = plansFragment;
    }

    @Override
    public void run()
    {
        if (fragment.isVisible())
        {
            fragment.getActivity().runOnUiThread(new AutoScrollRunnable(this));
        }
    }
}
