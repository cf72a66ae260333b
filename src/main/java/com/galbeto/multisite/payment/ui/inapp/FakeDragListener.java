/*
 * Turns a ValueAnimator's running integer value into ViewPager fake-drag steps, so an animation
 * can move the pager as if a finger dragged it.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.animation.ValueAnimator;

class FakeDragListener implements ValueAnimator.AnimatorUpdateListener
{

    private int lastOffset;
    final PaymentPlansFragment fragment;
    final boolean reversed;

    FakeDragListener(PaymentPlansFragment plansFragment, boolean reversed)
    {
        fragment = plansFragment;
        this.reversed = reversed;
        lastOffset = 0;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator)
    {
        int offset = ((Integer)animator.getAnimatedValue()).intValue();
        // Drag only by the change since the previous frame
        int delta = offset - lastOffset;
        // lastOffset advances even when no fake drag is active, so a later drag starts from the
        // current value. For example, values 0, 30 and 75 drag by 30 and then 45, and the sign is
        // flipped when reversed.
        lastOffset = offset;
        if (fragment.viewPager.isFakeDragging())
        {
            int direction = 1;
            if (reversed)
            {
                direction = -1;
            }
            fragment.viewPager.fakeDragBy(direction * delta);
        }
    }
}
