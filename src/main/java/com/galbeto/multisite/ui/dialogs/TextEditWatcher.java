/*
 * Text watcher that asks its TextEditHost to refresh the save button after every edit of the
 * watched text.
 */
package com.galbeto.multisite.ui.dialogs;

import android.text.Editable;

import com.galbeto.sdk.util.TextWatcherAdapter;

class TextEditWatcher extends TextWatcherAdapter {

    final TextEditHost owner;

    TextEditWatcher(TextEditHost owner) {
        super();

        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.updateSaveButton();
    }


}
