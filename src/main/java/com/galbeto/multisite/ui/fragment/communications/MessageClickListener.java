/*
 * Given to the messages adapter by CommunicationsFragmentMs; a tap on a message only tells the
 * shared SenderSection to hide its smile panel.
 */
package com.galbeto.multisite.ui.fragment.communications;

import android.view.View;

import com.galbeto.multisite.ui.widget.SenderSection;

/**
 * A tap on a message closes the composer's smile panel.
 */
class MessageClickListener implements View.OnClickListener {

    final SenderSection senderSection;

    MessageClickListener(SenderSection senderSection) {
        this.senderSection = senderSection;
    }

    @Override
    public void onClick(View v) {
        senderSection.hideSmilePanel();
    }
}
