/*
 * Turns the text that subclasses supply into centered TextViews and reuses them as the wheel
 * scrolls. Subclasses supply only the item count and each item's text.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * Wheel items as centered text lines; the item that was current when the wheel was set up is
 * shown in bold.
 */
public abstract class TextWheelAdapter implements WheelViewAdapter {
    static final int TEXT_SIZE_SP = 20;
    static final int PADDING_DP = 8;

    protected final Context context;
    /**
     * Fixed at construction, so the bold item does not follow the wheel as it scrolls.
     */
    private final int currentItem;

    protected TextWheelAdapter(Context context, int currentItem) {
        this.context = context;
        this.currentItem = currentItem;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // A recycled TextView is reused; any other view, or null, gets a new one.
        TextView view = convertView instanceof TextView ? (TextView) convertView : createTextView();
        view.setText(getItemText(index));
        // Set on every call because a recycled view may still be bold from another index.
        view.setTypeface(null, index == currentItem ? Typeface.BOLD : Typeface.NORMAL);
        return view;
    }

    private TextView createTextView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        // Turns 8 dp into pixels: at density 2.0 this is 16 px on each side.
        int padding = Math.round(PADDING_DP * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
