package com.galbeto.multisite.ui.widget;

/**
 * A progress set before the seek bar existed is applied once it does.
 */
class SetProgressLayoutListener implements Runnable {
    final SnappingSeekBar bar;
    final int progress;

    SetProgressLayoutListener(SnappingSeekBar bar, int progress) {
        this.bar = bar;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (bar.seekBar != null) {
            bar.seekBar.setProgress(progress);
        }
    }
}
