/*
 * Animation listener that sets its view's vertical translation back to zero when the animation
 * ends, so a view that slid down returns to its laid-out position.
 */
package com.galbeto.multisite.ui.widget.logininput;

import android.animation.Animator;
import android.view.View;

import com.galbeto.sdk.animation.AnimationEndAdapter;

class ResetTranslationOnAnimationEnd extends AnimationEndAdapter {

    final SpinnerLoginInputSwitcher switcher;
    final View view;

    ResetTranslationOnAnimationEnd(SpinnerLoginInputSwitcher switcher, View view) {
        this.switcher = switcher;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setTranslationY(0f);
    }
}
