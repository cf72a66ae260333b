/*
 * On any touch, hides the fragment's hideView and stops the auto-scroll timer, which cannot
 * schedule tasks again once cancelled.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.view.MotionEvent;
import android.view.View;

class TouchHideListener implements View.OnTouchListener
{

    final PaymentPlansFragment fragment;

    TouchHideListener(PaymentPlansFragment plansFragment)
    {
        fragment = plansFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        fragment.hideView.setVisibility(View.GONE);
        fragment.autoScrollTimer.cancel();
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
