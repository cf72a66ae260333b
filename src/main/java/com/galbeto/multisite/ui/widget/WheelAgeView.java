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
     * super.initData runs first, so the two shadow colours assigned here are the final value.
     */
    @Override
    protected void initData(Context context) {
        super.initData(context);
        SHADOWS_COLORS = new int[]{getResources().getColor(R.color.wheel_age_shadow_start),
                getResources().getColor(R.color.wheel_age_shadow_end)};
    }

    /**
     * Measures itemsLayout at exactly the given width less 20 pixels with unbounded height, and
     * returns the width unchanged.
     */
    @Override
    protected int calculateLayoutWidth(int widthSize, int mode) {
        buildViewForMeasuring();
        itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        itemsLayout.measure(View.MeasureSpec.makeMeasureSpec(widthSize - 20, MeasureSpec.EXACTLY), View
                .MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return widthSize;
    }

    /**
     * Empty override: nothing is drawn here.
     */
    @Override
    protected void drawCenterRect(Canvas canvas) {

    }

    /**
     * Example: a height of 300 and an item height of 40 give bounds 0..130 for the top shadow and
     * 170..300 for the bottom one.
     */
    @Override
    protected void drawShadows(Canvas canvas) {
        int center = getHeight() / 2;
        int offset = getItemHeight() / 2;
        topShadow.setBounds(0, 0, getWidth(), center - offset);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, center + offset, getWidth(), getHeight());
        bottomShadow.draw(canvas);
    }
}
