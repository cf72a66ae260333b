/*
 * Listener that acts when an animation starts: it makes the view VISIBLE before it fades in, then
 * tells the switcher that the view's text field is the current input.
 */
package com.galbeto.multisite.ui.widget.logininput;

import android.animation.Animator;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.galbeto.sdk.animation.AnimationEndAdapter;

class ShowViewOnAnimationStart extends AnimationEndAdapter {

    final SpinnerLoginInputSwitcher switcher;
    final View view;

    ShowViewOnAnimationStart(SpinnerLoginInputSwitcher switcher, View view) {
        this.switcher = switcher;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.setVisibility(View.VISIBLE);
        // The cast requires the view to be a TextInputLayout; any other view type throws
        // ClassCastException here.
        switcher.setCurrentInput(((TextInputLayout) view).getEditText());
    }
}
