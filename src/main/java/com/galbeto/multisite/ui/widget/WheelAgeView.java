package com.galbeto.multisite.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;


import com.galbeto.multisite.R;
import kankan.wheel.widget.WheelView;

public class WheelAgeView extends WheelView {

    public WheelAgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WheelAgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelAgeView(Context context) {
        super(context);
    }

    /**
     * super.a runs first, so the two shadow colours assigned to e here are the final value.
     */
    @Override
    protected void a(Context context) {
        super.a(context);
        e = new int[]{getResources().getColor(R.color.wheel_age_shadow_start),
                getResources().getColor(R.color.wheel_age_shadow_end)};
    }

    /**
     * Measures d_3 at exactly the given width less 20 pixels with unbounded height, and returns
     * the width unchanged.
     */
    @Override
    protected int a(int widthSize, int mode) {
        f();
        d_3.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        d_3.measure(View.MeasureSpec.makeMeasureSpec(widthSize - 20, MeasureSpec.EXACTLY), View
                .MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return widthSize;
    }

    /**
     * Empty override: nothing is drawn here.
     */
    @Override
    protected void b(Canvas canvas) {

    }

    /**
     * Example: a height of 300 and g() of 40 give bounds 0..130 for a and 170..300 for b.
     */
    @Override
    protected void a(Canvas canvas) {
        int center = getHeight() / 2;
        int offset = g() / 2;
        a.setBounds(0, 0, getWidth(), center - offset);
        a.draw(canvas);
        b.setBounds(0, center + offset, getWidth(), getHeight());
        b.draw(canvas);
    }
}
