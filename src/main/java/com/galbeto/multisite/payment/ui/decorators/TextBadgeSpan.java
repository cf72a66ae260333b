/*
 * An ImageSpan that stretches its image resource horizontally into a badge behind a text label,
 * then draws the label in white over it. The constructor measures the text and the drawable once.
 * getSize and draw both reuse those cached sizes, so the width reported to layout matches the
 * width drawn. The drawable is held through a weak reference and fetched again from ImageSpan when
 * it has been collected.
 */
package com.galbeto.multisite.payment.ui.decorators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

import com.galbeto.multisite.ui.DimensionUtils;

import java.lang.ref.WeakReference;

public class TextBadgeSpan extends ImageSpan {

    private String text;
    private float textSize;
    private Paint paint;
    private int textHeight;
    private int textWidth;
    private int drawableHeight;
    private int drawableWidth;
    private float scale;
    private int padding;
    /**
     * Padding in dp on each side of the label, converted to pixels in the constructor.
     */
    final int basePadding = 8;
    private WeakReference<Drawable> drawableRef;

    public TextBadgeSpan(Context context, int imageResId, String text, float textSize) {
        super(context, imageResId);
        this.text = text;
        this.textSize = textSize;
        padding = DimensionUtils.dpToPx(basePadding, context);
        // measure reads text, textSize and padding, so it must run after they are assigned.
        measure();
    }


    private void measure() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);

        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        textWidth = rect.width();
        textHeight = rect.height();

        Drawable drawable = getCachedDrawable();
        drawableHeight = drawable.getIntrinsicHeight();
        drawableWidth = drawable.getIntrinsicWidth();
        // The scale stretches the drawable to the text width. For example, text 60 px wide over a
        // 20 px drawable gives scale 3, so drawableWidth * scale equals textWidth.
        scale = ((float) textWidth / drawableWidth);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // The span reports the surrounding paint's metrics rather than the drawable's height,
            // so it does not make the line taller.
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            fm.ascent = fontMetricsInt.ascent;
            fm.descent = fontMetricsInt.descent;

            fm.top = fontMetricsInt.top;
            fm.bottom = fontMetricsInt.bottom;
        }

        // Width is the scaled drawable width plus padding on each side, as draw() sets the bounds.
        return (int) (drawableWidth * scale) + padding * 2;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getCachedDrawable();
        canvas.save();

        int ascent = paint.getFontMetricsInt().ascent;
        int descent = paint.getFontMetricsInt().descent;

        // Reads the bounds the drawable had before this call, from a previous draw or from
        // ImageSpan's initial fetch, because setBounds only happens below.
        int transY = bottom - drawable.getBounds().bottom;

        // Shifts down by half of (ascent + drawableHeight - descent). For example, with ascent
        // -30, descent 8 and a 40 px drawable, the shift is (-30 + 40 - 8) / 2 = 1 px.
        canvas.translate(x, transY + (ascent + (drawableHeight - descent)) / 2);

        // The badge is the stretched drawable width plus padding on both sides, at the drawable's
        // intrinsic height.
        Rect imageRect = new Rect(0, 0, (int) (drawableWidth * scale) + padding * 2, drawableHeight);
        drawable.setBounds(imageRect);
        drawable.draw(canvas);

        // Since drawableWidth * scale equals textWidth, this reduces to roughly padding, which
        // starts the text just inside the left padding.
        float centredX = padding + ((drawableWidth * scale) / 2 - textWidth / 2);
        // Integer division gives the text baseline. For example, a 40 px drawable and 14 px text
        // give 20 + 7 = 27.
        float centredY = drawableHeight / 2 + textHeight / 2 ;

        drawLabel(canvas, centredX, centredY);
        canvas.restore();
    }

    /**
     * Uses the span's own white paint from measure, not the paint passed to draw.
     */
    private void drawLabel(Canvas canvas, float x, float y) {
        canvas.drawText(text, x, y, paint);
    }

    /**
     * Keeps the ImageSpan drawable weakly referenced and re-fetches it with getDrawable once the
     * reference has been cleared.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = drawableRef;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        if (d == null) {
            d = getDrawable();
            drawableRef = new WeakReference<>(d);
        }

        return d;
    }
}
