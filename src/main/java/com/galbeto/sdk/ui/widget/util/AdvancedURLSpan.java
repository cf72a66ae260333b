/*
 * A URLSpan that keeps its URL for link handlers but paints the link in a fixed colour, with or
 * without underline.
 */
package com.galbeto.sdk.ui.widget.util;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * Link span whose URL is a key for the movement method, drawn in its own colour and underlined
 * only when asked.
 */
public class AdvancedURLSpan extends URLSpan {
    private final boolean underline;
    private final int color;

    public AdvancedURLSpan(String url, boolean underline, int color) {
        super(url);
        this.underline = underline;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base call runs first, so the colour and underline set after it win over the ones it
        // applies.
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }
}
