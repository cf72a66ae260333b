/*
 * Runnable that plays one switch animation between two login input views. When run, it fades in
 * the view passed as hidingView, and at the same moment fades out and slides down the view passed
 * as showingView. The length comes from an integer resource.
 */
package com.galbeto.multisite.ui.widget.logininput;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

import com.galbeto.sdk.DimensionIds;

class AnimateSwitchRunner implements Runnable {

    final SpinnerLoginInputSwitcher switcher;
    final View showingView;
    final View hidingView;

    AnimateSwitchRunner(SpinnerLoginInputSwitcher switcher, View showingView, View hidingView) {
        this.switcher = switcher;
        this.showingView = showingView;
        this.hidingView = hidingView;
    }

    @Override
    public void run() {
        int duration = switcher.getContext().getResources().getInteger(DimensionIds.auth_change_login_fields_duration);
        AnimatorSet set = new AnimatorSet();
        Animator hideAlpha = switcher.fadeOut(showingView);
        Animator hideTrans = switcher.slideDown(showingView);
        set.playTogether(
            switcher.fadeIn(hidingView),
            hideAlpha, hideTrans
        );
        // Setting the duration on the set overrides any duration the switcher's animators carry,
        // so all three animations run the same length.
        set.setDuration(duration);
        set.start();
    }
}
