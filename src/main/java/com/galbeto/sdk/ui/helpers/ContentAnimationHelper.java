/*
 * Runs a 300 ms fade-and-rise entrance animation on a view that must be set beforehand.
 */
package com.galbeto.sdk.ui.helpers;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Brings a screen's content in: it fades in while rising a little into place.
 */
public class ContentAnimationHelper {
    static final long DURATION = 300;
    static final float RISE_DP = 24;

    private View content;

    public void setContent(View content) {
        this.content = content;
    }

    public void animate() {
        animate(null);
    }

    public void animate(Animator.AnimatorListener listener) {
        // Turns 24 dp into pixels: at density 3.0 the view starts 72 px below its place.
        float rise = RISE_DP * content.getResources().getDisplayMetrics().density;
        // Made visible first, or the animation would run on a hidden view.
        content.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(content, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(content, View.TRANSLATION_Y, rise, 0f));
        set.setDuration(DURATION);
        // A null listener is allowed; animate() passes one.
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }
}
