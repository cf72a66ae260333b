/*
 * Dialog button handler that reads the number typed in the edit text and passes it to the
 * own-profile fragment's saveProfession; an empty field sends nothing.
 */
package com.galbeto.multisite.ui.fragment.own;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * Sends the profession number typed in the dialog.
 */
class ProfessionSaveListener implements DialogInterface.OnClickListener {
    private final OwnProfileFragment owner;
    private final EditText input;

    ProfessionSaveListener(OwnProfileFragment owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only emptiness is checked here; the text is then parsed as a base-10 int, so "42" saves
        // 42.
        if (!TextUtils.isEmpty(input.getText())) {
            owner.saveProfession(Integer.parseInt(input.getText().toString()));
        }
    }
}
