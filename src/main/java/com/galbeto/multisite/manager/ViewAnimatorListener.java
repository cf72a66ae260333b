/*
 * Is given a show flag and reacts to the Animator's start and end. Setting VISIBLE at the start
 * lets a show animation be seen from its first frame. Setting GONE only at the end lets a hide
 * animation play out before the view leaves the layout.
 */
package com.galbeto.multisite.manager;

import android.animation.Animator;
import android.view.View;

/**
 * Makes the view visible when its show animation starts and gone when its hide animation ends.
 */
class ViewAnimatorListener implements Animator.AnimatorListener {
    final AnimationManager manager;
    final View view;
    final boolean show;

    ViewAnimatorListener(AnimationManager manager, View view, boolean show) {
        this.manager = manager;
        this.view = view;
        this.show = show;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!show) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Android calls onAnimationEnd after a cancel as well, so a cancelled hide still ends with the
     * view gone.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
