/*
 * Builds and starts the width animation for a LoginInputSwitcher switch, shrinking firstView and
 * growing secondView together, and finishes through SwitchAnimatorListener.
 */
package com.galbeto.multisite.ui.widget.logininput;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

class SwitchRunnable implements Runnable {

    final LoginInputSwitcher switcher;
    final View firstView;
    final View secondView;
    final int duration;

    SwitchRunnable(LoginInputSwitcher switcher, View firstView, View secondView, int duration) {
        this.switcher = switcher;
        this.firstView = firstView;
        this.secondView = secondView;
        this.duration = duration;
    }

    public void run() {
        // ObjectAnimator calls setWidth on each view. Example: widthAvailable 798 and minWidth 200
        // take firstView from 798 to 200 and secondView from 200 to 798.
        ObjectAnimator first = ObjectAnimator.ofInt(firstView, "width", switcher.widthAvailable, switcher.minWidth);
        ObjectAnimator second = ObjectAnimator.ofInt(secondView, "width", switcher.minWidth, switcher.widthAvailable);
        AnimatorSet set = new AnimatorSet();
        set.addListener(new SwitchAnimatorListener(this));
        set.playTogether(first, second);
        set.setDuration(duration);
        set.start();
    }
}
