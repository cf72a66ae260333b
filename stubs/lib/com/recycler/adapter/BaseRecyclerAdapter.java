// Stand-in for the com.recycler base adapter: a RecyclerView adapter over a data list, with an optional footer and an empty-list placeholder.
package com.recycler.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final int TYPE_ITEM = 0;
    protected static final int TYPE_FOOTER = -1;
    protected static final int TYPE_PLACEHOLDER = -2;

    private List<?> data = Collections.emptyList();
    private View footerView;
    private View placeholderView;

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType);

    protected abstract void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    protected abstract RecyclerView.ViewHolder createFooterViewHolder(ViewGroup viewGroup, int viewType);

    protected abstract RecyclerView.ViewHolder createPlaceholderViewHolder(ViewGroup viewGroup, int viewType);

    public void setData(List<?> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * Maps an adapter position to its index in the data list; they are the same here.
     */
    public int getDataPosition(int position) {
        return position;
    }

    public View getFooterView() {
        return footerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    public View getPlaceholderView() {
        return placeholderView;
    }

    public void setPlaceholderView(View placeholderView) {
        this.placeholderView = placeholderView;
        notifyDataSetChanged();
    }

    private boolean showsPlaceholder() {
        return data.isEmpty() && placeholderView != null;
    }

    @Override
    public int getItemCount() {
        if (showsPlaceholder()) {
            return 1;
        }
        return data.size() + (footerView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsPlaceholder()) {
            return TYPE_PLACEHOLDER;
        }
        if (footerView != null && position == data.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        return onCreateItemViewHolder(viewGroup, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PLACEHOLDER) {
            return createPlaceholderViewHolder(viewGroup, viewType);
        }
        if (viewType == TYPE_FOOTER) {
            return createFooterViewHolder(viewGroup, viewType);
        }
        return createItemViewHolder(viewGroup, viewType);
    }

    /**
     * The footer and the placeholder are fixed views with nothing to bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        if (viewType != TYPE_FOOTER && viewType != TYPE_PLACEHOLDER) {
            onBindItemViewHolder(viewHolder, position);
        }
    }
}
