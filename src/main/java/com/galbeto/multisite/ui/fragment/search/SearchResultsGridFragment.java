/*
 * Shows profile search results in a RecyclerView grid paged by a ProfilePager, with a loading view
 * for the empty state. loadData creates the pager once, hands it the profiles list and adds the
 * scroll listener, which requests more results from the parent fragment (which must be a
 * ResultsHost) and feeds the visible range to the pager. Results arriving through onResultsLoaded
 * refresh the pager and adapter, and the pager is cancelled in onStop.
 */
package com.galbeto.multisite.ui.fragment.search;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.paging.profiles.PagerListener;
import com.galbeto.multisite.paging.profiles.ProfilePager;
import com.galbeto.multisite.ui.adapter.SearchGridWithAdsAdapter;
import com.galbeto.multisite.ui.adapter.rv.ProfileListAdapter;
import com.galbeto.multisite.ui.adapter.rv.UsersGridAdapter;
import com.galbeto.multisite.ui.fragment.BaseRecyclerFragment;
import com.galbeto.multisite.ui.fragment.ProfileListListener;
import com.galbeto.sdk.events.NotificationsResetEvent;
import com.galbeto.sdk.ui.ResultsHost;
import com.galbeto.sdk.ui.widget.LoadingView;

import java.util.List;

import tn.network.core.models.data.profile.Profile;

public class SearchResultsGridFragment extends BaseRecyclerFragment implements ProfileListListener<Profile> {
    ResultsHost<Profile> parentCallback;
    ProfilePager pager;
    protected LoadingView loadingView;
    protected final int pageSize = 8;
    protected RecyclerView.OnScrollListener scrollListener = new ResultsScrollListener(this);

    @Override
    protected ProfileListAdapter createAdapter() {
        return createGridAdapter();
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.parentCallback = findParentCallback();
    }

    public void onDestroyView() {
        // Drops the scroll listener added in loadData before the base class tears down the view.
        this.recyclerView.clearOnScrollListeners();
        super.onDestroyView();
        this.loadingView = null;
    }

    protected ResultsHost<Profile> findParentCallback() {
        // The cast throws ClassCastException at attach time if the parent fragment is not a
        // ResultsHost.
        return (ResultsHost) getParentFragment();
    }

    public void onStop() {
        super.onStop();
        this.pager.cancel();
    }

    public void onEvent(NotificationsResetEvent evt) {
        reloadResults();
    }

    private void reloadResults() {
        // Clears results on a NotificationsResetEvent and redraws; no new load is started here.
        this.profiles.clear();
        notifyDataChanged();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_search_result_grid, container, false);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return (RecyclerView) getView().findViewById(R.id.search_results_grid);
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        bindLoadingView();
        if (this.adapter instanceof SearchGridWithAdsAdapter) {
            ((SearchGridWithAdsAdapter) this.adapter).loadAds();
        }
    }

    protected void bindLoadingView() {
        this.loadingView = (LoadingView) getView().findViewById(R.id.loading_view);
        updateEmptyState(this.profiles.isEmpty());
    }

    protected int getPageSize() {
        return pageSize;
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (this.pager == null) {
            createPager();
        }
        this.pager.setProfiles(this.profiles);
        this.recyclerView.addOnScrollListener(getScrollListener());
    }

    private void createPager() {
        this.pager = new ProfilePager(getApp());
        // The limit is columnCount * getPageSize(), so 3 columns x 8 gives 24, which means
        // columnCount must be set before the first loadData.
        this.pager.setLimit(this.columnCount * getPageSize());
        // Only adapters that implement PagerListener receive pager callbacks.
        if (this.adapter instanceof PagerListener) {
            this.pager.setListener((PagerListener) this.adapter);
        }
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.Search_Background_Color;
    }

    protected UsersGridAdapter createGridAdapter() {
        return getApp().getViewFactory().createUsersGridAdapter(getActivity(), this.profiles);
    }

    @Override
    public void onResultsLoaded(List<Profile> list) {
        super.onResultsLoaded(list);
        // An empty batch keeps the loading state on, though setLoading may still turn it off when
        // the progress view is showing.
        setLoading(list.isEmpty());
        // Results can arrive after detach or before the view exists, so the pager and adapter are
        // refreshed only when all of these are present.
        if (isAdded() && this.recyclerView != null && this.adapter != null) {
            this.pager.refresh();
            notifyDataChanged();
        }
    }

    @Override
    public void notifyDataChanged() {
        if (isAdded()) {
            super.notifyDataChanged();
            if (!(this.recyclerView == null || this.adapter == null)) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void checkAdapterReady() {
        if (this.profiles != null) {
            super.checkAdapterReady();
        }
    }

    protected void updateEmptyState(boolean isEmpty) {
        if (this.loadingView != null) {
            // Progress shows only when the profile list is actually empty and the caller reports
            // empty too.
            this.loadingView.setProgressVisible(this.profiles.isEmpty() && isEmpty);
        }
        if (isEmpty) {
            setLoading(false);
        }
    }

    @Override
    protected void setLoading(boolean loading) {
        // While the progress view is visible, the base loading state is forced off; when loading
        // is turned on, the progress view is hidden, so the two are never on together.
        if (this.loadingView != null && this.loadingView.isProgressVisible()) {
            loading = false;
        }
        super.setLoading(loading);
        if (loading && this.loadingView != null) {
            this.loadingView.setProgressVisible(false);
        }
    }

    protected RecyclerView.OnScrollListener getScrollListener() {
        return this.scrollListener;
    }

    @Override
    public void onEmptyChanged(boolean isEmpty) {
        // Loading ends when the adapter reports non-empty and the profile list has entries.
        if (!(isEmpty || this.profiles == null || this.profiles.isEmpty())) {
            setLoading(false);
        }
        updateEmptyState(isEmpty);
    }

    @Override
    public void scrollToTop() {
        // Skips scrolling when there is no view or the adapter has no items.
        if (this.recyclerView != null && this.adapter.getItemCount() > 0) {
            this.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void smoothScrollToTop() {
        if (this.recyclerView != null && this.adapter.getItemCount() > 0) {
            this.recyclerView.smoothScrollToPosition(0);
        }
    }
}
