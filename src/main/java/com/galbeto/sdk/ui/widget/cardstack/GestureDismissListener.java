/*
 * Runs the same end-of-swipe steps as DismissAnimationListener, reaching the stack through the
 * gesture listener after a fling that the SwipeListener accepted.
 */
package com.galbeto.sdk.ui.widget.cardstack;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class GestureDismissListener
extends AnimatorListenerAdapter {
    final SwipeDirection direction;
    final CardStackGestureListener parent;

    GestureDismissListener(CardStackGestureListener listener, SwipeDirection direction) {
        super();
        this.parent = listener;
        this.direction = direction;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.parent.stack.animator.layoutCards();
        this.parent.stack.topIndex = this.parent.stack.topIndex + 1;
        this.parent.stack.shiftStack();
        // cycleCards has already moved the old top frame to index 0, so its touch listener is
        // removed before the new top frame gets one.
        this.parent.stack.cardViews.get(0).setOnTouchListener(null);
        this.parent.stack.cardViews.get(this.parent.stack.cardViews.size() - 1).setOnTouchListener(this.parent.stack.touchListener);
        this.parent.stack.swipeListener.onSwipeComplete(this.parent.stack.topIndex - 1, this.direction);
    }
}
