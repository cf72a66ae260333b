/*
 * Turns SwipeGestureDetector callbacks into card movement on the CardStack and reports to its
 * SwipeListener. Drag and release move the top card only while swiping is enabled, but they always
 * report to the listener. A fling asks the listener whether to dismiss. If it says yes,
 * animateSwipe runs with GestureDismissListener; if not, the cards return to rest. Both animations
 * are skipped while swiping is disabled.
 */
package com.galbeto.sdk.ui.widget.cardstack;

import android.view.MotionEvent;

class CardStackGestureListener
implements GestureCallback {
    final CardStack stack;

    CardStackGestureListener(CardStack stack) {
        super();
        this.stack = stack;
    }

    @Override
    public boolean onDragged(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (this.stack.swipeEnabled) {
            this.stack.animator.moveTopCard(e1, e2, velocityX, velocityY);
        }
        float startX = e1.getRawX();
        float startY = e1.getRawY();
        float endX = e2.getRawX();
        float endY = e2.getRawY();
        SwipeDirection swipeDirection = CardStackUtils.getDirection(startX, startY, endX, endY);
        float distance = CardStackUtils.getDistance(startX, startY, endX, endY);
        // The listener gets drag progress even when swiping is disabled and the card stays put.
        this.stack.swipeListener.onDragged(swipeDirection, distance);
        return true;
    }

    @Override
    public boolean onReleased(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float startX = e1.getRawX();
        float startY = e1.getRawY();
        float endX = e2.getRawX();
        float endY = e2.getRawY();
        SwipeDirection swipeDirection = CardStackUtils.getDirection(startX, startY, endX, endY);
        if (this.stack.swipeEnabled) {
            this.stack.animator.moveTopCard(e1, e2, velocityX, velocityY);
        }
        // Reports absolute displacements; example: a move from (100,300) to (40,320) gives 60 and
        // 20.
        this.stack.swipeListener.onSwiped(swipeDirection, Math.abs(endX - startX), Math.abs(endY - startY));
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2) {
        float startX = e1.getRawX();
        float startY = e1.getRawY();
        float endX = e2.getRawX();
        float endY = e2.getRawY();
        float distance = CardStackUtils.getDistance(startX, startY, endX, endY);
        SwipeDirection swipeDirection = CardStackUtils.getDirection(startX, startY, endX, endY);
        // The listener's answer decides between dismissing and returning; it is asked even when
        // swiping is disabled.
        if (this.stack.swipeListener.onFling(swipeDirection, distance)) {
            if (this.stack.swipeEnabled) {
                this.stack.animator.animateSwipe(swipeDirection, new GestureDismissListener(this, swipeDirection));
            }
        } else if (this.stack.swipeEnabled) {
            this.stack.animator.animateReturn(e1, e2);
        }
        return true;
    }

    @Override
    public boolean onCancel() {
        this.stack.swipeListener.onCancel();
        return true;
    }
}
