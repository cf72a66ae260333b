/*
 * Scale listener that zooms by each step's factor around the pinch focus point.
 */
package com.galbeto.sdk.ui.widget.touchgallery;

import android.view.ScaleGestureDetector;

/**
 * Zooms the image by the pinch factor around the pinch center.
 */
class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ZoomableImageView view;

    ZoomScaleListener(ZoomableImageView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        view.zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        // Returning true makes the detector measure the next factor from this step, so factors
        // chain: 1.1 then 1.1 zooms to 1.21 in total.
        return true;
    }
}
