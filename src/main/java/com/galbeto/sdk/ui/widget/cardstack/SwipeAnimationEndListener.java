/*
 * Runs when the whole swipe animation set ends. It rotates the card list so the dismissed card
 * becomes the bottom one, then lets the caller's listener lay out and refill the stack.
 */
package com.galbeto.sdk.ui.widget.cardstack;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;

class SwipeAnimationEndListener
extends AnimatorListenerAdapter {
    final CardStackAnimator stackAnimator;
    final Animator.AnimatorListener endListener;
    final View topView;

    SwipeAnimationEndListener(CardStackAnimator animator, Animator.AnimatorListener listener, View view) {
        super();
        this.stackAnimator = animator;
        this.endListener = listener;
        this.topView = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Cycling comes first so the caller's listener sees the new order in the shared list.
        this.stackAnimator.cycleCards();
        if (this.endListener != null) {
            this.endListener.onAnimationEnd(animator);
        }
        // Recorded after the caller's listener has run layoutCards, so targetParams holds the new
        // resting positions for the next drag or swipe.
        this.stackAnimator.targetParams = new HashMap<>();
        for (View nextView : this.stackAnimator.cards) {
            RelativeLayout.LayoutParams layoutParams = CardStackUtils.copyParams((RelativeLayout.LayoutParams) nextView.getLayoutParams());
            this.stackAnimator.targetParams.put(nextView, layoutParams);
        }
        // A software layer replaces the hardware layer set for the animation.
        this.topView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
