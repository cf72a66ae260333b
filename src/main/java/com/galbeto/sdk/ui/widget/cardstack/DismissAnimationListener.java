/*
 * Ends a swipeCard call: lays the cards out again in their cycled order, moves topIndex forward,
 * fills the bottom frame with the next item, moves touch handling to the new top frame, then
 * reports the completed swipe.
 */
package com.galbeto.sdk.ui.widget.cardstack;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class DismissAnimationListener
extends AnimatorListenerAdapter {
    final SwipeDirection direction;
    final CardStack stack;

    DismissAnimationListener(CardStack stack, SwipeDirection direction) {
        super();
        this.stack = stack;
        this.direction = direction;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.stack.animator.layoutCards();
        this.stack.topIndex = this.stack.topIndex + 1;
        this.stack.shiftStack();
        this.stack.cardViews.get(0).setOnTouchListener(null);
        this.stack.cardViews.get(this.stack.cardViews.size() - 1).setOnTouchListener(this.stack.touchListener);
        // topIndex - 1 is the adapter index of the card just dismissed, for example 0 after the
        // first swipe.
        this.stack.swipeListener.onSwipeComplete(this.stack.topIndex - 1, this.direction);
    }
}
