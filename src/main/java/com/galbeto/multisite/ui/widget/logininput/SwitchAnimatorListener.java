/*
 * Completes a LoginInputSwitcher switch when its animation ends. It recolours the inputs so the
 * one that grew is active, makes that input current, enables animations for later switches, and
 * refills the phone number if the phone input took over.
 */
package com.galbeto.multisite.ui.widget.logininput;

import android.animation.Animator;
import android.widget.EditText;

import com.galbeto.sdk.animation.AnimationEndAdapter;

class SwitchAnimatorListener extends AnimationEndAdapter {

    final SwitchRunnable runnable;

    SwitchAnimatorListener(SwitchRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        runnable.switcher.updateHintColors((EditText) runnable.firstView, (EditText) runnable.secondView);
        runnable.switcher.currentInput = (EditText) runnable.secondView;
        runnable.switcher.animationsEnabled = true;
        if (runnable.secondView.equals(runnable.switcher.phoneInput)) {
            runnable.switcher.restorePhone();
        }
    }
}
