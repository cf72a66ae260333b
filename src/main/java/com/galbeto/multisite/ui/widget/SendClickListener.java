package com.galbeto.multisite.ui.widget;

import android.view.View;

/**
 * Sends the text of the field, as the keyboard's send action does.
 */
class SendClickListener implements View.OnClickListener {

    final SenderSection section;

    SendClickListener(SenderSection section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        section.draft.send(section.editText.getText().toString());
    }
}
