/*
 * Update listener that sets each animated LayoutParams value on its card; the two subclasses reuse
 * it without changes.
 */
package com.galbeto.sdk.ui.widget.cardstack;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Moves a card back to its resting place after a cancelled swipe; the other card listeners
 * apply their animation's layout params the same way.
 */
class StackCardReturnListener
implements ValueAnimator.AnimatorUpdateListener {
    final CardStackAnimator animator;
    final View card;

    StackCardReturnListener(CardStackAnimator animator, View card) {
        super();
        this.animator = animator;
        this.card = card;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce RelativeLayout.LayoutParams values, as LayoutParamsEvaluator
        // does, or the cast fails; setting new params each frame triggers a new layout.
        this.card.setLayoutParams((RelativeLayout.LayoutParams) animation.getAnimatedValue());
    }
}
