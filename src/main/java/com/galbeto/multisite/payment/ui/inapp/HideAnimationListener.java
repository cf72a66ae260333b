/*
 * Animator listener that calls the fragment's onHideFinished when the hide animation ends or is
 * cancelled; start and repeat are ignored.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.animation.Animator;

class HideAnimationListener implements Animator.AnimatorListener
{

    final PaymentPlansFragment fragment;

    HideAnimationListener(PaymentPlansFragment plansFragment)
    {
        fragment = plansFragment;
    }

    @Override
    public void onAnimationStart(Animator animator)
    {
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        fragment.onHideFinished();
    }

    @Override
    public void onAnimationCancel(Animator animator)
    {
        // Android calls onAnimationEnd after onAnimationCancel, so a cancelled hide reaches
        // onHideFinished twice.
        fragment.onHideFinished();
    }

    @Override
    public void onAnimationRepeat(Animator animator)
    {
    }
}
