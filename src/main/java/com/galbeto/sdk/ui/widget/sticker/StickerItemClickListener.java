/*
 * Maps a clicked position to its sticker id through the adapter and posts a StickerClickedEvent on
 * the application's event bus. The bus subscribers act on the event; the panel does nothing more.
 */
package com.galbeto.sdk.ui.widget.sticker;

import android.view.View;
import android.widget.AdapterView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.event.StickerClickedEvent;

/**
 * Posts the clicked sticker; the chat's sender sends it.
 */
class StickerItemClickListener implements AdapterView.OnItemClickListener {
    final DatingApplication application;
    final StickerGridAdapter adapter;

    StickerItemClickListener(DatingApplication application, StickerGridAdapter adapter) {
        this.application = application;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id is read at click time, so it matches the list that was last notified.
        application.getEventBus().post(new StickerClickedEvent(adapter.getItem(position)));
    }
}
