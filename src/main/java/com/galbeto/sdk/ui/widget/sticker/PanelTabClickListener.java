/*
 * One instance per tab with a fixed flag, true for the sticker tab and false for the emoji tab;
 * showStickers still refuses stickers while they are disabled.
 */
package com.galbeto.sdk.ui.widget.sticker;

import android.view.View;

/**
 * Switches the panel to the emoji or to the sticker tab.
 */
class PanelTabClickListener implements View.OnClickListener {
    final StickerPanel panel;
    final boolean stickers;

    PanelTabClickListener(StickerPanel panel, boolean stickers) {
        this.panel = panel;
        this.stickers = stickers;
    }

    @Override
    public void onClick(View v) {
        panel.showStickers(stickers);
    }
}
