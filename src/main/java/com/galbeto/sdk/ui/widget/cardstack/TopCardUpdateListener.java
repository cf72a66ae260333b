package com.galbeto.sdk.ui.widget.cardstack;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Moves the top card along the swipe animation.
 */
class TopCardUpdateListener
implements ValueAnimator.AnimatorUpdateListener {
    final CardStackAnimator animator;
    final View card;

    TopCardUpdateListener(CardStackAnimator animator, View card) {
        super();
        this.animator = animator;
        this.card = card;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.card.setLayoutParams((RelativeLayout.LayoutParams) animation.getAnimatedValue());
    }
}
