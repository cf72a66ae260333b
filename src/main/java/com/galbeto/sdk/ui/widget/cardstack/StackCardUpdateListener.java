/*
 * Variant of StackCardReturnListener used for lower cards; it applies every animated LayoutParams
 * value to its card unchanged.
 */
package com.galbeto.sdk.ui.widget.cardstack;

import android.view.View;

/**
 * Moves a lower card to the place of the card above it while the top card is swiped away.
 */
class StackCardUpdateListener extends StackCardReturnListener {

    StackCardUpdateListener(CardStackAnimator animator, View card) {
        super(animator, card);
    }
}
