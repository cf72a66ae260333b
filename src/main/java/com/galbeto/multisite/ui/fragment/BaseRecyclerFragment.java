/*
 * Base for a profile list screen. On activity creation it picks a grid or a linear layout from a
 * column count resource, creates and attaches the adapter, then starts loading. The loading state
 * lives in one flag and is posted on the event bus only when it changes. The bus registration
 * outlasts the view, so events can arrive while recyclerView is null.
 */
package com.galbeto.multisite.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.IntegerResIds;
import com.galbeto.multisite.ui.adapter.rv.ProfileListAdapter;
import com.galbeto.sdk.events.LoadingEvent;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import tn.network.core.models.data.profile.Profile;

/**
 * A grid of profiles in a RecyclerView: results are appended to profiles, which the adapter
 * shows. Subscribes to the event bus while it exists.
 */
public abstract class BaseRecyclerFragment extends Fragment {

    protected RecyclerView recyclerView;
    protected ProfileListAdapter adapter;
    /**
     * Only appended to here; nothing in this class clears it.
     */
    protected List<Profile> profiles = new ArrayList<Profile>();
    /**
     * Comes from a resource; a value above 1 selects a grid with that many columns.
     */
    protected int columnCount = 1;
    public LinearLayoutManager layoutManager;
    private boolean loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getEventBus().register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs the subclass to have supplied a view, since getView() is read here.
        getView().setBackgroundColor(ContextCompat.getColor(getActivity(), getBackgroundColor()));
        recyclerView = getRecyclerView();
        columnCount = getResources().getInteger(IntegerResIds.Search_Grid_Column_Count);
        // Example: a count of 3 gives a 3-column GridLayoutManager, and 1 gives a vertical list.
        layoutManager = columnCount > 1 ? new GridLayoutManager(getActivity(), columnCount) : new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter();
        // refreshData attaches the adapter before loadData may flag loading.
        refreshData();
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so no reference to the destroyed view is kept; checkAdapterReady then skips
        // attaching.
        recyclerView = null;
    }

    @Override
    public void onDestroy() {
        getEventBus().unregister(this);
        super.onDestroy();
    }

    protected abstract ProfileListAdapter createAdapter();

    protected abstract RecyclerView getRecyclerView();

    /**
     * The colour resource of the list's background.
     */
    protected abstract int getBackgroundColor();

    protected void refreshData() {
        checkAdapterReady();
    }

    /**
     * Loading lasts until the first results arrive.
     */
    protected void loadData() {
        // Example: with 20 profiles kept from before, loading becomes false and no started event
        // is posted.
        setLoading(profiles.isEmpty());
    }

    protected void checkAdapterReady() {
        // Attaches only when both objects exist and the adapter is not already set, so repeated
        // calls do nothing.
        if (recyclerView != null && adapter != null && recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
    }

    public void onResultsLoaded(List<Profile> results) {
        // Only appends; no adapter notification happens here.
        profiles.addAll(results);
    }

    public void notifyDataChanged() {
        checkAdapterReady();
    }

    protected void setLoading(boolean loading) {
        // Posting only on a change means this fragment never posts two started or two finished
        // events in a row.
        if (this.loading != loading) {
            this.loading = loading;
            getEventBus().post(loading ? LoadingEvent.started() : LoadingEvent.finished());
        }
    }

    public DatingApplicationMS getApp() {
        return (DatingApplicationMS) getActivity().getApplication();
    }

    public EventBus getEventBus() {
        return getApp().getEventBus();
    }
}
