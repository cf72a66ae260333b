/*
 * Gesture listener for a ZoomableImageView. It always claims the down event, pans only while the
 * image is zoomed, and forwards confirmed single taps to the view.
 */
package com.galbeto.sdk.ui.widget.touchgallery;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Moves a zoomed image with the finger and reports single taps.
 */
class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ZoomableImageView view;

    ZoomGestureListener(ZoomableImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claiming the down keeps GestureDetector delivering the rest of the gesture, so scrolls
        // and taps still arrive.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!view.isZoomed()) {
            return false;
        }
        // Scroll distances are the old position minus the new one, so negating them moves the
        // image with the finger.
        view.moveBy(-distanceX, -distanceY);
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return view.onSingleTap();
    }
}
