package com.galbeto.multisite.ui.widget;

/**
 * The two thumbs of AgeRangeSeekBar.
 */
public enum Thumb {

    MIN,
    MAX
}
