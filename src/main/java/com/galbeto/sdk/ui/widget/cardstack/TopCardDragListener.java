/*
 * Update listener for a float animator; each frame sets the card's rotation, in degrees, to the
 * animated value.
 */
package com.galbeto.sdk.ui.widget.cardstack;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Turns the top card back to its upright rotation after a cancelled swipe.
 */
class TopCardDragListener
implements ValueAnimator.AnimatorUpdateListener {
    final CardStackAnimator animator;
    final View card;

    TopCardDragListener(CardStackAnimator animator, View card) {
        super();
        this.animator = animator;
        this.card = card;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as ValueAnimator.ofFloat does; any other type
        // fails the cast.
        this.card.setRotation((Float) animation.getAnimatedValue());
    }
}
