/*
 * Choice-dialog handler bound to one property index; each click forwards that index, together with
 * the clicked entry's position, to the fragment's saveProperty.
 */
package com.galbeto.multisite.ui.fragment.own;

import android.content.DialogInterface;

/**
 * Sends the value chosen for one property of the own profile.
 */
class PropertyChoiceListener implements DialogInterface.OnClickListener {
    private final OwnProfileFragment owner;
    private final int index;

    PropertyChoiceListener(OwnProfileFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the clicked entry's position in the dialog list; for example, the third entry
        // gives 2.
        owner.saveProperty(index, which);
    }
}
