package com.galbeto.multisite.ui.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps a scrolling parent from taking over a drag of the thumb; the seek bar handles the touch.
 */
class SeekBarTouchListener implements View.OnTouchListener {
    final SnappingSeekBar bar;

    SeekBarTouchListener(SnappingSeekBar bar) {
        this.bar = bar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }
}
