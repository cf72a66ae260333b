/*
 * Mirrors the ticks of the autoreply dialog into a boolean array and, on the save button, writes
 * that array into the fetched settings list and sends the whole list back through
 * SettingsFragment.request. The tick callback and the save callback share the array, so the array
 * must stay index for index with the settings list.
 */
package com.galbeto.multisite.ui.fragment.settings;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.List;

import tn.multisite.api.actions.UpdateAutoreplySettingsMsAction;
import tn.multisite.api.data.AutoreplySettingsMs;

/**
 * The autoreply dialog: the categories ticked answer with the text typed, the others are off.
 */
class AutoreplySaveListener implements DialogInterface.OnClickListener, DialogInterface.OnMultiChoiceClickListener {
    private final SettingsFragment fragment;
    private final List<AutoreplySettingsMs> settings;
    /**
     * This is the same array the dialog was built with in SettingsFragment, so it starts with each
     * setting's enabled flag.
     */
    private final boolean[] checked;
    private final EditText messageView;

    AutoreplySaveListener(SettingsFragment fragment, List<AutoreplySettingsMs> settings, boolean[] checked, EditText messageView) {
        this.fragment = fragment;
        this.settings = settings;
        this.checked = checked;
        this.messageView = messageView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // Ticks are only recorded here; nothing is sent until the save button fires the other
        // onClick.
        checked[which] = isChecked;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every setting gets the single typed message, so all ticked categories answer with the
        // same text, and the unticked ones keep it too.
        for (int i = 0; i < settings.size(); i++) {
            settings.get(i).setEnabled(checked[i]);
            settings.get(i).setTextId(-1);
            settings.get(i).setMessage(messageView.getText().toString());
        }
        // The whole list goes out; SettingsFragment's UpdateAutoreplySettingsMsAction handler then
        // shows the result on the autoreply row.
        fragment.request(new UpdateAutoreplySettingsMsAction(settings));
    }
}
