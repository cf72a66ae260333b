/*
 * Handed the communications list fragment so that each click shows a new SendFlirtcastDialog
 * through that fragment's fragment manager under SendFlirtcastDialog.TAG.
 */
package com.galbeto.multisite.ui.fragment.communications;

import android.view.View;

import com.galbeto.multisite.ui.dialogs.SendFlirtcastDialog;

/**
 * Opens the flirtcast dialog over the communications screen.
 */
class FlirtcastClickListener implements View.OnClickListener {

    final CommunicationsListFragment fragment;

    FlirtcastClickListener(CommunicationsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new SendFlirtcastDialog().show(fragment.getFragmentManager(), SendFlirtcastDialog.TAG);
    }
}
