/*
 * StackCardReturnListener for the top card; each frame applies the animated LayoutParams value to
 * it.
 */
package com.galbeto.sdk.ui.widget.cardstack;

import android.view.View;

/**
 * Moves the top card along the swipe animation.
 */
class TopCardUpdateListener extends StackCardReturnListener {

    TopCardUpdateListener(CardStackAnimator animator, View card) {
        super(animator, card);
    }
}
