/*
 * Hands each completed card swipe to the like-or-not fragment and passes the swipe threshold on to
 * DefaultSwipeListener.
 */
package com.galbeto.multisite.ui.fragment;

import com.galbeto.sdk.ui.widget.cardstack.DefaultSwipeListener;
import com.galbeto.sdk.ui.widget.cardstack.SwipeDirection;

class LikeOrNotSwipeListener extends DefaultSwipeListener {
    final LikeOrNotFragment fragment;

    LikeOrNotSwipeListener(LikeOrNotFragment fragment, int threshold) {
        super(threshold);
        this.fragment = fragment;
    }

    @Override
    public void onSwipeComplete(int index, SwipeDirection direction) {
        // The card index and direction pass through unchanged.
        fragment.onSwipeComplete(index, direction);
    }
}
