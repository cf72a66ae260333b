/*
 * Button whose text shadow is set once in the constructor and scaled by the screen density.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button whose label casts a soft shadow, so it stays readable over photos and banners.
 */
public class ShadowButton extends AppCompatButton {
    static final int SHADOW_COLOR = 0x80000000;

    public ShadowButton(Context context) {
        this(context, null);
    }

    public ShadowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Radius is 2dp and the offset is 1dp downward with no horizontal offset; on a density 3
        // screen that gives a radius of 6px and dy of 3px.
        setShadowLayer(2 * density, 0, density, SHADOW_COLOR);
    }
}
