package com.galbeto.multisite.ui.adapter.rv.scroll;

import android.widget.AbsListView;

/**
 * Paging helper for AbsListView. Here the page is counted when new data arrives, and the request
 * asks for the page after it.
 */
public abstract class EndlessAbsListViewScrollListener implements AbsListView.OnScrollListener {
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 4;
    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousTotal = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Sets the starting page index
    private int startingPage = 0;

    public EndlessAbsListViewScrollListener() {
    }

    public EndlessAbsListViewScrollListener(int visibleThreshold, int startPage) {
        this.visibleThreshold = visibleThreshold;
        this.startingPage = startPage;
        this.currentPage = startPage;
    }

    public EndlessAbsListViewScrollListener(int startPage) {
        this(4, startPage);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A smaller total counts as a reset. The page goes back to startingPage, and an empty list
        // waits for data.
        if (totalItemCount < previousTotal) {
            this.currentPage = this.startingPage;
            this.previousTotal = totalItemCount;
            if (totalItemCount == 0) { this.loading = true; }
        }

        if (loading && (totalItemCount > previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
            currentPage++;
        }

        // For example, first 10, visible 6, threshold 4 and total 20 fires, since 20 >= 20. When
        // onLoadMore returns false, loading stays false, so it is called again on the next
        // qualifying scroll.
        if (!loading && (firstVisibleItem + visibleItemCount + visibleThreshold) >= totalItemCount) {
            loading = onLoadMore(currentPage + 1, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Don't take any action on changed
    }

    // Defines the process for actually loading more data based on page
    // Returns true if more data is being loaded; returns false if there is no more data to load.
    public abstract boolean onLoadMore(int page, int totalItemsCount);
}
