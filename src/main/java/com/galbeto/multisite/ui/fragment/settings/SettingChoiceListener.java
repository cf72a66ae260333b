/*
 * Relays a tap in a single-choice list dialog to SettingsFragment.onChoice as the tapped item's
 * value and the row it belongs to.
 */
package com.galbeto.multisite.ui.fragment.settings;

import android.content.DialogInterface;

/**
 * A picker of the settings screen: hands the chosen value to the screen with the row it is for.
 */
class SettingChoiceListener implements DialogInterface.OnClickListener {
    private final SettingsFragment fragment;
    private final int rowId;
    /**
     * Parallel to the names shown in the dialog: index i here is the value for the name at index
     * i.
     */
    private final String[] values;

    SettingChoiceListener(SettingsFragment fragment, int rowId, String[] values) {
        this.fragment = fragment;
        this.rowId = rowId;
        this.values = values;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Which indexes the values array, not the names. With names {"Basic","Full"} and values
        // {"BASIC","FULL"}, tapping the second item passes "FULL".
        fragment.onChoice(rowId, values[which]);
    }
}
