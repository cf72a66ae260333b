/*
 * The OK listener of the description dialog in OwnProfileFragment: it reads the EditText when
 * pressed, not when built, and passes the text to saveDescription, which sends it with
 * update_profile.
 */
package com.galbeto.multisite.ui.fragment.own;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Sends the description typed in the edit dialog.
 */
class DescriptionSaveListener implements DialogInterface.OnClickListener {
    private final OwnProfileFragment owner;
    private final EditText input;

    DescriptionSaveListener(OwnProfileFragment owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.saveDescription(input.getText().toString());
    }
}
