/*
 * Animation listener that makes its view INVISIBLE once the animation ends, so a faded-out view
 * keeps its layout space but is no longer drawn.
 */
package com.galbeto.multisite.ui.widget.logininput;

import android.animation.Animator;
import android.view.View;

import com.galbeto.sdk.animation.AnimationEndAdapter;

class HideViewOnAnimationEnd extends AnimationEndAdapter {

    final SpinnerLoginInputSwitcher switcher;
    final View view;

    HideViewOnAnimationEnd(SpinnerLoginInputSwitcher switcher, View view) {
        this.switcher = switcher;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.INVISIBLE);
    }
}
