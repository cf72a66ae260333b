/*
 * Zoom state lives in scale, which zoomBy and resetScale change and applyZoom copies to the view's
 * scaleX and scaleY, while moveBy pans by shifting the pivot instead of translating the view.
 * Every touch event feeds both a ScaleGestureDetector and a GestureDetector. Their listener
 * classes are built with this view, so they can reach the package-private zoomBy, moveBy and
 * onSingleTap.
 */
package com.galbeto.sdk.ui.widget.touchgallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Photo that can be zoomed with two fingers and moved while zoomed; the zoom uses the view's
 * scale and pivot, so a page transformer may still move the view. A single tap goes to the
 * gallery listener first and, when that does not handle it, to the click listener.
 */
public class ZoomableImageView extends ImageView {
    /**
     * Upper bound for scale in zoomBy; the lower bound is 1, the unzoomed size.
     */
    static final float MAX_SCALE = 4f;

    /**
     * Current zoom factor, kept between 1 and MAX_SCALE; exactly 1 counts as not zoomed.
     */
    float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    OnGalleryClickListener galleryClickListener;

    public ZoomableImageView(Context context) {
        this(context, null);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
        gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
    }

    public void setGestureListener(OnGalleryClickListener listener) {
        this.galleryClickListener = listener;
    }

    public void resetScale() {
        scale = 1f;
        applyZoom();
    }

    public boolean isZoomed() {
        return scale > 1f;
    }

    void zoomBy(float factor, float focusX, float focusY) {
        // The pivot is set only when a zoom starts from 1, so later pinches keep the first focus
        // and the image does not jump.
        if (!isZoomed()) {
            // the zoom grows around the point between the fingers
            setPivotX(focusX);
            setPivotY(focusY);
        }
        // Clamped product, for example scale 3 with factor 2 gives 6, cut to 4; scale 1.2 with
        // factor 0.5 gives 0.6, raised to 1.
        scale = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        applyZoom();
    }

    /* Moving the pivot moves the zoomed image; a pivot inside the view keeps the view covered */
    void moveBy(float dx, float dy) {
        // Dividing by scale - 1 turns a finger move into a pivot move against it: at scale 2 a 10
        // px drag moves the pivot 10 px back, at scale 4 only about 3.3 px, then the pivot is
        // clamped to 0 to width.
        setPivotX(Math.max(0f, Math.min(getWidth(), getPivotX() - dx / (scale - 1f))));
        setPivotY(Math.max(0f, Math.min(getHeight(), getPivotY() - dy / (scale - 1f))));
    }

    /**
     * True when the tap was taken, by the gallery listener or else by performClick.
     */
    boolean onSingleTap() {
        if (galleryClickListener != null && galleryClickListener.onGalleryClick()) {
            return true;
        }
        return performClick();
    }

    private void applyZoom() {
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (isZoomed() && getParent() != null) {
            // while zoomed the pager must not take the moves
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Always true, so the view keeps getting the rest of every gesture after ACTION_DOWN; the
        // parent request above is repeated on each event while zoomed.
        return true;
    }
}
