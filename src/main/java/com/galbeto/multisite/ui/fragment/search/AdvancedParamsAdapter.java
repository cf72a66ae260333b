/*
 * Feeds the fragment's shared items list into a ListView as two row kinds: plain title text rows
 * and checkbox rows. The adapter keeps no data of its own, since every count, lookup and view type
 * reads the fragment's list, so that list must be built before the adapter is attached. Checkbox
 * rows write user changes back through a listener bound to their position.
 */
package com.galbeto.multisite.ui.fragment.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.rey.material.widget.CheckBox;

public class AdvancedParamsAdapter extends BaseAdapter {
    final AdvancedSearchFragment fragment;

    protected AdvancedParamsAdapter(AdvancedSearchFragment fragment) {
        this.fragment = fragment;
    }

    public Object getItem(int position) {
        return getItemData(position);
    }

    public int getCount() {
        return this.fragment.items.size();
    }

    public AdvancedItem getItemData(int position) {
        return this.fragment.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public int getViewTypeCount() {
        return AdvancedItemType.values().length;
    }

    public int getItemViewType(int position) {
        // The enum ordinal doubles as the view type, which keeps it in the range 0 to
        // getViewTypeCount()-1 because that count is the number of enum constants.
        return this.fragment.items.get(position).type.ordinal();
    }

    public AdvancedItemType getItemType(int position) {
        return this.fragment.items.get(position).type;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        ItemViewHolder holder;
        switch (getItemType(position)) {
            case TITLE:
                if (view == null) {
                    // Because view types differ, a recycled view here is always a title row, so
                    // the inflated root is used directly as a TextView via toTextView.
                    view = inflateRow(LayoutIds.list_item_advanced_search_title);
                }
                toTextView(view).setText(getItemData(position).title);
                break;
            case ITEM:
                if (view == null) {
                    view = inflateRow(LayoutIds.list_item_advanced_search_item);
                    holder = new ItemViewHolder(this.fragment);
                    holder.titleView = (TextView) view.findViewById(R.id.advanced_criterias_item_text);
                    holder.checkBox = (CheckBox) view.findViewById(R.id.advanced_criterias_item_checkbox);
                    view.setTag(holder);
                } else {
                    holder = (ItemViewHolder) view.getTag();
                }
                // Detaching the old listener first stops setCheckedImmediately on a recycled row
                // from firing the previous position's listener and overwriting that item's checked
                // flag.
                holder.checkBox.setOnCheckedChangeListener(null);
                holder.checkBox.setCheckedImmediately(getItemData(position).checked);
                holder.checkBox.setOnCheckedChangeListener(new ItemCheckedListener(this, position));
                holder.titleView.setText(getItemData(position).title);
                break;
            default:
                throw new RuntimeException("Unexpected item type");
        }
        return view;
    }

    protected TextView toTextView(View view) {
        return (TextView) view;
    }

    private View inflateRow(int layoutId) {
        return LayoutInflater.from(this.fragment.getActivity()).inflate(layoutId, null);
    }
}
