/*
 * Applies the check-all box's state, already toggled by the click, to every row of the fragment's
 * list.
 */
package com.galbeto.multisite.ui.fragment.search;

import android.view.View;

class CheckAllClickListener implements View.OnClickListener {
    final AdvancedSearchFragment fragment;

    CheckAllClickListener(AdvancedSearchFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        this.fragment.setAllItemsChecked(this.fragment.checkAllBox.isChecked());
    }
}
