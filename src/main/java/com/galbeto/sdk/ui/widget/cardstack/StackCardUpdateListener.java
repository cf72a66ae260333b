package com.galbeto.sdk.ui.widget.cardstack;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Moves a lower card to the place of the card above it while the top card is swiped away.
 */
class StackCardUpdateListener
implements ValueAnimator.AnimatorUpdateListener {
    final CardStackAnimator animator;
    final View card;

    StackCardUpdateListener(CardStackAnimator animator, View card) {
        super();
        this.animator = animator;
        this.card = card;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.card.setLayoutParams((RelativeLayout.LayoutParams) animation.getAnimatedValue());
    }
}
