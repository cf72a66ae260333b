/*
 * RecyclerView adapter that lists notifications as ActivityListItem rows built by the app's view
 * factory. All rows share one click listener and one long-click listener. Each bind stores the row
 * position in the view's tag, so those listeners can report which row was pressed to the item
 * listeners set from outside. A row shows as deleting when its notification's index is in
 * selectedPositions. The list mode is only stored and returned here.
 */
package com.galbeto.multisite.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.ui.fragment.search.ListMode;
import com.galbeto.multisite.ui.widget.activity.ActivityListItem;
import com.galbeto.sdk.model.NotificationData;

import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected DatingApplicationMS app;
    protected final Context context;
    protected final LayoutInflater inflater;
    /**
     * Held by reference; changes made by the owner show after a notify call.
     */
    protected final List<NotificationData> notifications;
    /**
     * Holds notification indices, compared against indexOf in onBindViewHolder.
     */
    protected List<Integer> selectedPositions;

    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Package-private so that ItemLongClickListener can call it directly.
     */
    AdapterView.OnItemLongClickListener itemLongClickListener;

    private ListMode listMode = ListMode.NORMAL;

    private final View.OnClickListener clickListener = new ItemClickListener(this);
    private final View.OnLongClickListener longClickListener = new ItemLongClickListener(this);


    public NotificationListAdapter(Context context, List<NotificationData> notifications, List<Integer> selectedPositions) {
        this.context = context;
        this.app = (DatingApplicationMS) context.getApplicationContext();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.notifications = notifications;
        this.selectedPositions = selectedPositions;

    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ActivityListItem item = app.getViewFactory().createActivityListItem();
        item.setOnClickListener(clickListener);
        item.setOnLongClickListener(longClickListener);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new NotificationViewHolder(this, item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NotificationData notification = getNotification(position);
        ActivityListItem item = (ActivityListItem) holder.itemView;
        item.setPosition(position);
        item.bind(notification, position);
        // indexOf returns the first equal element. For example, if the item at 3 equals the one at
        // 1, row 3 checks index 1.
        item.setDeleting(selectedPositions.contains(Integer.valueOf(notifications.indexOf(notification))));
        // The tag is the position passed in, which the listeners hand to the item listeners.
        item.setTag(position);
    }

    public NotificationData getNotification(int position) {
        return notifications.get(position);
    }

    public ListMode getListMode() {
        return listMode;
    }

    public void setListMode(ListMode listMode) {
        this.listMode = listMode;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void dispatchItemClick(View view, int position, long id) {
        // setOnItemClickListener must have been called before any click arrives.
        itemClickListener.onItemClick(null, view, position, id);
    }
}
