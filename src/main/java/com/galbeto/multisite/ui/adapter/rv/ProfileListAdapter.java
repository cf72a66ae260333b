/*
 * Base RecyclerView adapter whose subclasses replace their displayed items through setItems.
 */
package com.galbeto.multisite.ui.adapter.rv;

import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class ProfileListAdapter<T> extends RecyclerView.Adapter {

    public abstract void setItems(List<T> items);
}
