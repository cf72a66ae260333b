/*
 * Wheel adapter over a run of whole numbers, mapping each index to minValue plus the index.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;

/**
 * The whole numbers from minValue to maxValue, both included; item 0 is minValue.
 */
public class NumericWheelAdapter extends TextWheelAdapter {
    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, int currentItem) {
        super(context, currentItem);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // Both ends count: minValue 18 and maxValue 99 give 82 items, and a maxValue below
        // minValue gives 0.
        return Math.max(0, maxValue - minValue + 1);
    }

    public int getValue(int index) {
        // There is no range check here; index 81 in the example above gives 99.
        return minValue + index;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return String.valueOf(getValue(index));
    }
}
