/*
 * Fills each cell of the chooser grid with one photo URL's image and a check box that mirrors the
 * grid's own checked state. The grid, not the adapter, keeps which positions are picked, so cells
 * must be redrawn after each tap to keep the boxes in step.
 */
package com.galbeto.multisite.ui.fragment.own;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;

import java.util.List;

/**
 * The chooser's cells: the photo and whether it is picked.
 */
class PhotoChooserAdapter extends ArrayAdapter<String> {
    /**
     * The grid whose checked positions decide each cell's check box.
     */
    private final GridView grid;
    private final int itemLayout;

    PhotoChooserAdapter(GridView grid, List<String> urls, int itemLayout) {
        // The URL list becomes the adapter's data, so getItem(position) returns the URL at that
        // index.
        super(grid.getContext(), itemLayout, urls);
        this.grid = grid;
        this.itemLayout = itemLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when the grid offers one, else inflates the item layout without
        // attaching it to the parent.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(itemLayout, parent, false);
        ((DatingApplicationMS) getContext().getApplicationContext()).getImageLoader()
                .loadPhoto((ImageView) view.findViewById(R.id.photo_chooser_image), getItem(position), null);
        ((CheckBox) view.findViewById(R.id.photo_chooser_check)).setChecked(grid.isItemChecked(position));
        return view;
    }
}
