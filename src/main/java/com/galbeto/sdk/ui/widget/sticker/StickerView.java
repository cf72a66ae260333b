/*
 * ImageView that measures normally and then sets its height to width / aspectRatio. A ratio of 0
 * (the default) or below leaves the measured size unchanged.
 */
package com.galbeto.sdk.ui.widget.sticker;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Sticker image whose height follows its width by the sticker's aspect ratio (width / height).
 */
public class StickerView extends AppCompatImageView {
    private float aspectRatio;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float aspectRatio) {
        // An exact float comparison, so a layout is requested only on a real change.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio > 0) {
            int width = getMeasuredWidth();
            // A width of 160 with ratio 2 gives 80, and with ratio 0.5 gives 320; the height
            // measure spec is ignored.
            setMeasuredDimension(width, Math.round(width / aspectRatio));
        }
    }
}
