package com.galbeto.multisite.payment.ui.inapp;

import android.animation.ValueAnimator;

/**
 * Turns the animator's running total into per-frame fake-drag steps. reversed flips the direction.
 */
class FakeDragListener implements ValueAnimator.AnimatorUpdateListener
{

    private int lastOffset;
    final PaymentPlansFragment fragment;
    final boolean reversed;

    FakeDragListener(PaymentPlansFragment plansFragment, boolean flag)
    {
        fragment = plansFragment;
        reversed = flag;
        lastOffset = 0;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueanimator)
    {
        int i = ((Integer)valueanimator.getAnimatedValue()).intValue();
        // Drag only by the change since the previous frame
        int j = i - lastOffset;
        // Updated even when no fake drag is active, so frames outside a drag are dropped, not
        // replayed later.
        lastOffset = i;
        if (fragment.viewPager.isFakeDragging())
        {
            int k = 1;
            if (reversed)
            {
                k = -1;
            }
            // For values 0, 30, 75 the pager is dragged by 30, then 45, or by -30, then -45 when
            // reversed.
            fragment.viewPager.fakeDragBy(k * j);
        }
    }
}
