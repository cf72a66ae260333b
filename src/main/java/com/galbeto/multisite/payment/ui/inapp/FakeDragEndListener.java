/*
 * Animator listener that ends the pager's fake drag when the animation finishes, provided a fake
 * drag is still running.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Lets the pager settle on a page once the drag animation is over.
 */
class FakeDragEndListener extends AnimatorListenerAdapter {
    final PaymentPlansFragment fragment;

    FakeDragEndListener(PaymentPlansFragment plansFragment) {
        fragment = plansFragment;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // endFakeDrag throws when no fake drag is in progress, so this check covers a drag that
        // was already ended elsewhere.
        if (fragment.viewPager.isFakeDragging()) {
            fragment.viewPager.endFakeDrag();
        }
    }
}
