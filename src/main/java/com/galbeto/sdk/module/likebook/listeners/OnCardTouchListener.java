/*
 * Receives the raw touch events delivered for a card.
 */
package com.galbeto.sdk.module.likebook.listeners;

import android.view.MotionEvent;

public interface OnCardTouchListener {
    void onCardTouch(MotionEvent event);
}
