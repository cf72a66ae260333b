/*
 * Ties one adapter position to its item: a checkbox change updates that item's checked flag and
 * recomputes the check-all box; the adapter attaches a new instance on each bind.
 */
package com.galbeto.multisite.ui.fragment.search;

import android.widget.CompoundButton;

class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final AdvancedParamsAdapter adapter;
    private final int position;

    public ItemCheckedListener(AdvancedParamsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.adapter.fragment.items.get(this.position).checked = isChecked;
        this.adapter.fragment.updateCheckAllState();
    }
}
