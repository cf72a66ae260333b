/*
 * Merges the wink and visitor managers' notifications into one list, sorts it with
 * NotificationTimeComparator and shows it, along with an ad, through ActivityWithAdsAdapter. The
 * notification and selection lists are owned here and handed to the adapter once, so each change
 * is made in place and followed by a notify call. While the fragment is started, it is registered
 * with the config manager for wink, admirer and user-info answers. The list is rebuilt from the
 * managers at start and after each wink or admirer answer, while a user-info answer only redraws
 * it.
 */
package com.galbeto.multisite.ui.fragment.search;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.manager.ConfigManager;
import com.galbeto.multisite.ui.adapter.ActivityWithAdsAdapter;
import com.galbeto.sdk.manager.NotificationManager;
import com.galbeto.sdk.manager.NotificationTimeComparator;
import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.ui.fragment.ScreenFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tn.multisite.api.actions.GetUserAdmirersMsAction;
import tn.multisite.api.actions.GetUserInfoMsAction;
import tn.multisite.api.actions.GetUserWinksMsAction;

/**
 * The activity feed: the winks and visits the current user received, newest first, in one list.
 * Each start asks the server for new ones. A tap opens one; a long press starts marking rows.
 */
public class NotificationsFragment extends ScreenFragment {
    /**
     * Shared with the adapter by reference; refresh clears and refills it rather than replacing
     * it, so the adapter keeps seeing the same list.
     */
    private final List<NotificationData> notifications = new ArrayList<>();
    /**
     * Positions of the marked rows, also shared with the adapter; toggleMarked keeps each position
     * in it at most once.
     */
    private final List<Integer> selectedPositions = new ArrayList<>();
    /**
     * Package-visible so the long-press listener can redraw a single row.
     */
    ActivityWithAdsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_activities;
    }

    @Override
    public String getTitle() {
        return getString(R.string.menu_activities);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ActivityWithAdsAdapter(getActivity(), notifications, selectedPositions);
        adapter.setOnItemClickListener(new NotificationItemClickListener(this));
        adapter.setOnItemLongClickListener(new NotificationItemLongClickListener(this));
        RecyclerView list = (RecyclerView) view.findViewById(R.id.activities_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        // The ad is requested once per view creation.
        adapter.loadAd();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows what the managers already hold before the server answers; it runs after
        // onViewCreated, so the adapter already exists.
        refresh();
        ConfigManager server = getApp().getConfigManager();
        // Registered only for these three action classes, and only between onStart and onStop.
        server.register(this, GetUserWinksMsAction.class, GetUserAdmirersMsAction.class, GetUserInfoMsAction.class);
        server.request(new GetUserWinksMsAction());
        // Admirers are asked for only since the visitors manager's last update time, while winks
        // are asked for without a time.
        server.request(new GetUserAdmirersMsAction(getApp().getVisitorsManager().getLastUpdateTime()));
    }

    @Override
    public void onStop() {
        getApp().getConfigManager().unregister(this);
        super.onStop();
    }

    /**
     * refresh reads the managers again rather than this action, so the list shows whatever the
     * managers hold now.
     */
    public void onMsServerAction(GetUserWinksMsAction action) {
        refresh();
    }

    public void onMsServerAction(GetUserAdmirersMsAction action) {
        refresh();
    }

    /**
     * A sender's profile arrived, so rows that waited for it can show it.
     */
    public void onMsServerAction(GetUserInfoMsAction action) {
        adapter.notifyDataSetChanged();
    }

    private void refresh() {
        // Clearing first keeps the old rows from being appended to again. Wink notifications are
        // added before visitor ones, and the sort then sets the final order.
        notifications.clear();
        notifications.addAll(getApp().getWinkManager().getNotifications());
        notifications.addAll(getApp().getVisitorsManager().getNotifications());
        Collections.sort(notifications, new NotificationTimeComparator());
        adapter.notifyDataSetChanged();
    }

    /**
     * The rows' tags already hold the data index, so a position is the index itself.
     */
    int getDataPosition(int position) {
        return position;
    }

    ListMode getListMode() {
        return adapter.getListMode();
    }

    /**
     * Marks or unmarks the row; the feed is in marking mode while any row is marked.
     */
    void toggleMarked(int position) {
        // remove(Object) with a boxed Integer removes the position value, not the element at that
        // index; when the value was absent, it is added instead. Example: with [2, 5], toggling 5
        // leaves [2], and then toggling 3 gives [2, 3].
        if (!selectedPositions.remove(Integer.valueOf(position))) {
            selectedPositions.add(position);
        }
        // Marking the first row switches to MARK, and unmarking the last row returns to NORMAL.
        adapter.setListMode(selectedPositions.isEmpty() ? ListMode.NORMAL : ListMode.MARK);
    }

    DatingApplicationMS getApp() {
        // Needs the fragment to be attached to an activity.
        return (DatingApplicationMS) getActivity().getApplication();
    }

    FragmentActivity getHostActivity() {
        return getActivity();
    }

    NotificationManager getNotificationManager() {
        return getApp().getNotificationManager();
    }

    void onNotificationClicked(NotificationData notification) {
        // Only the read flag changes here; this method neither redraws the row nor saves the flag.
        notification.setUnread(false);
    }
}
