/*
 * Handles the keyboard's send action by passing the edit text's current contents to the section's
 * draft.
 */
package com.galbeto.multisite.ui.widget;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SenderEditorActionListener implements TextView.OnEditorActionListener {

    final SenderSection section;

    SenderEditorActionListener(SenderSection section) {
        this.section = section;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean consumed = false;
        // Only the send action is consumed; returning false for other actions leaves them to the
        // default handling.
        if (EditorInfo.IME_ACTION_SEND == actionId) {
            String query = section.editText.getText().toString();
            section.draft.send(query);
            consumed = true;
        }
        return consumed;
    }
}
