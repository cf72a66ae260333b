/*
 * When run, this calls the bar's initViews.
 */
package com.galbeto.multisite.ui.widget;

/**
 * A bar made in code builds its views once it has been laid out.
 */
class DeferredInitListener implements Runnable {
    final SnappingSeekBar bar;

    DeferredInitListener(SnappingSeekBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        // Posted to run after layout, when the bar's size is known.
        bar.initViews();
    }
}
