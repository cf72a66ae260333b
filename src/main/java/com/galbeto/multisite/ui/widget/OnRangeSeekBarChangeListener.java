package com.galbeto.multisite.ui.widget;

public interface OnRangeSeekBarChangeListener<T extends Number> {

    void onValuesChanged(AgeRangeSeekBar<T> bar, T minValue, T maxValue);
}
