package com.galbeto.multisite.ui.widget;

/**
 * Told the item a SnappingSeekBar's thumb settled on.
 */
public interface SnapListener {

    void onSnapped(int itemIndex);
}
