/*
 * Calls reset(false) on every adapter change, so the stack rebuilds but keeps its current
 * topIndex.
 */
package com.galbeto.sdk.ui.widget.cardstack;

import android.database.DataSetObserver;

class CardStackDataObserver
extends DataSetObserver {
    final CardStack stack;

    CardStackDataObserver(CardStack stack) {
        super();
        this.stack = stack;
    }

    @Override
    public void onChanged() {
        this.stack.reset(false);
    }
}
