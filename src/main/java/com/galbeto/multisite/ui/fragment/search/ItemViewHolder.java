/*
 * Caches an item row's title and checkbox views, stored as the row's tag so recycled rows can
 * reuse them.
 */
package com.galbeto.multisite.ui.fragment.search;

import android.widget.TextView;

import com.rey.material.widget.CheckBox;

class ItemViewHolder {
    CheckBox checkBox;
    final AdvancedSearchFragment fragment;
    TextView titleView;

    ItemViewHolder(AdvancedSearchFragment fragment) {
        this.fragment = fragment;
    }
}
