/*
 * Wheel adapter over a string array; TextWheelAdapter builds the item views.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;

/**
 * One wheel item per string of the array, in order.
 */
public class ArrayWheelAdapter extends TextWheelAdapter {
    private final String[] items;

    public ArrayWheelAdapter(Context context, String[] items, int currentItem) {
        super(context, currentItem);
        // The array is kept as passed, not copied, so later edits to its elements change what the
        // wheel shows.
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return items[index];
    }
}
