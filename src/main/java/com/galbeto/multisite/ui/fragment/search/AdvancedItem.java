/*
 * Plain holder for one advanced-search row, where type tells a title row from a value row. Every
 * field except checked is fixed at construction.
 */
package com.galbeto.multisite.ui.fragment.search;

import com.galbeto.sdk.model.PropertyType;

/**
 * One row of the advanced search list: a type title, or a property value with its check mark.
 */
class AdvancedItem {
    final AdvancedItemType type;
    final String title;
    final String value;
    final PropertyType propertyType;
    /**
     * Not final, so a row's check state can change after the row is built.
     */
    boolean checked;

    AdvancedItem(AdvancedSearchFragment fragment, AdvancedItemType type, String title, String value, PropertyType propertyType, boolean checked) {
        this.type = type;
        this.title = title;
        this.value = value;
        this.propertyType = propertyType;
        this.checked = checked;
    }
}
