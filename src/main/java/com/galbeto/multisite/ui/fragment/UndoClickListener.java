/*
 * Handles the undo button on the like-or-not actions bar.
 */
package com.galbeto.multisite.ui.fragment;

import android.view.View;

/**
 * Asks the like-or-not host for the last profile back; the undo stays hidden until it offers
 * another one.
 */
class UndoClickListener implements View.OnClickListener {

    final LikeOrNotActions actions;

    UndoClickListener(LikeOrNotActions actions) {
        this.actions = actions;
    }

    @Override
    public void onClick(View v) {
        // Hidden before the event is posted; the host gives back only one judged card per swipe
        // anyway.
        actions.hideUndoButton();
        actions.app.getEventBus().post(new UndoEvent());
    }
}
