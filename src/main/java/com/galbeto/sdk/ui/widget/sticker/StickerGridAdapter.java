/*
 * Adapter over the sticker manager's ids, which are read again on every call, so count and items
 * follow the current list after notifyDataSetChanged. Each cell is a square StickerView of
 * cellSize, and Picasso loads the sticker's URL scaled to fit inside it.
 */
package com.galbeto.sdk.ui.widget.sticker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.galbeto.sdk.manager.StickerManager;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The stickers the sticker manager holds, one cell each, shown from their cached files.
 */
class StickerGridAdapter extends BaseAdapter {
    private final Context context;
    private final StickerManager stickerManager;
    private final int cellSize;

    StickerGridAdapter(Context context, StickerManager stickerManager) {
        this.context = context;
        this.stickerManager = stickerManager;
        // 80dp in pixels; at density 2 this is 160px.
        this.cellSize = Math.round(80 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Not cached, so every call reflects the manager's current list.
     */
    private List<String> getStickerIds() {
        return stickerManager.getStickerIds();
    }

    @Override
    public int getCount() {
        return getStickerIds().size();
    }

    @Override
    public String getItem(int position) {
        return getStickerIds().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views come only from this adapter, so the cast holds.
        StickerView view = (StickerView) convertView;
        if (view == null) {
            view = new StickerView(context);
            view.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
        }
        // Picasso cancels an earlier request for the same target view, so a recycled cell does not
        // end up with an older sticker; centerInside keeps the aspect ratio within the cell.
        Picasso.with(context).load(stickerManager.getStickerUrl(getItem(position)))
                .resize(cellSize, cellSize).centerInside()
                .into(view);
        return view;
    }
}
