/*
 * Sends every touch on the top card to the stack's gesture detector and returns true, which
 * consumes the event.
 */
package com.galbeto.sdk.ui.widget.cardstack;

import android.view.MotionEvent;
import android.view.View;

class CardStackTouchListener
implements View.OnTouchListener {
    final CardStack stack;

    CardStackTouchListener(CardStack stack) {
        super();
        this.stack = stack;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.stack.gestureDetector.onTouchEvent(event);
        return true;
    }
}
