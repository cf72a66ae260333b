package com.galbeto.multisite.ui.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.SeekBar;

/**
 * Moves the seek bar's progress from one value to another.
 */
class ProgressAnimation extends Animation {
    final SnappingSeekBar bar;
    final SeekBar seekBar;
    final int from;
    final int to;

    ProgressAnimation(SnappingSeekBar bar, SeekBar seekBar, int from, int to) {
        this.bar = bar;
        this.seekBar = seekBar;
        this.from = from;
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        seekBar.setProgress((int) (from + (to - from) * interpolatedTime));
    }
}
