/*
 * Gives a tab strip each page's icon resource id by position.
 */
package com.galbeto.multisite.ui.fragment;

/**
 * A pager adapter whose tabs carry icons.
 */
public interface IconTabsPagerAdapter {

    int getIconId(int position);
}
