/*
 * Passes the bar's width minus its left and right padding to addIndicators.
 */
package com.galbeto.multisite.ui.widget;

/**
 * Once the touch area is laid out its width is known: the dots and the seek bar are added.
 */
class IndicatorLayoutListener implements Runnable {
    final SnappingSeekBar bar;

    IndicatorLayoutListener(SnappingSeekBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        // For example, a width of 300 with padding of 10 and 10 passes 280. The value is only
        // meaningful after layout, when getWidth is no longer 0.
        bar.addIndicators(bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
    }
}
