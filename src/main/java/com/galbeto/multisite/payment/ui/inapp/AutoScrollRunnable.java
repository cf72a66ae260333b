/*
 * Runs on the UI thread for AutoScrollTask and advances the fragment's plan pager one step through
 * scrollPlans(true).
 */
package com.galbeto.multisite.payment.ui.inapp;

class AutoScrollRunnable implements Runnable
{

    final AutoScrollTask timerTask;

    AutoScrollRunnable(AutoScrollTask task)
    {
        timerTask = task;
    }

    @Override
    public void run()
    {
        timerTask.fragment.scrollPlans(true);
    }
}
