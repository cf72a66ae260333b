package com.galbeto.multisite.ui.widget;

import android.widget.SeekBar;

public interface OnSnappingSeekBarChangeListener {

    void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

    void onStartTrackingTouch(SeekBar seekBar);

    void onStopTrackingTouch(SeekBar seekBar);

    void onItemSelected(int itemIndex, String itemLabel);
}
