/*
 * Marks each advanced-criteria row as a section title or a checkable item.
 */
package com.galbeto.multisite.ui.fragment.search;

public enum AdvancedItemType {
    TITLE,
    ITEM
}
