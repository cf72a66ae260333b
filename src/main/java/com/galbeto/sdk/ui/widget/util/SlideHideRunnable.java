/*
 * Posted by a SlideAnimator that starts hidden; run calls applyHidden, which does nothing if the
 * view was shown meanwhile.
 */
package com.galbeto.sdk.ui.widget.util;

/**
 * Moves a view that starts hidden to its hidden place after layout.
 */
class SlideHideRunnable implements Runnable {
    final SlideAnimator animator;

    SlideHideRunnable(SlideAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        animator.applyHidden();
    }
}
