/*
 * Watches the results grid: the start of a drag posts a SearchScrollEvent, and every scroll asks
 * the host for more results near the end and reports the visible range to the pager.
 */
package com.galbeto.multisite.ui.fragment.search;

import android.support.v7.widget.RecyclerView;

import com.galbeto.sdk.events.SearchScrollEvent;

class ResultsScrollListener extends RecyclerView.OnScrollListener {
    final SearchResultsGridFragment owner;

    ResultsScrollListener(SearchResultsGridFragment owner) {
        this.owner = owner;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            this.owner.getEventBus().post(new SearchScrollEvent());
        }
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int itemCount = this.owner.layoutManager.getItemCount();
        int firstVisible = this.owner.layoutManager.findFirstVisibleItemPosition();
        int lastVisible = this.owner.layoutManager.findLastVisibleItemPosition();
        int visibleItems = (lastVisible - firstVisible) + 1;
        // Loads more once the rows from the first visible one to the end fit within one screenful.
        // With 40 items, first 32 and last 39, 8 remaining <= 8 visible triggers it, and it
        // repeats on each scroll while hasMoreResults holds.
        if (this.owner.getApp().getSearchManager().hasMoreResults() && itemCount - firstVisible <= visibleItems) {
            this.owner.parentCallback.loadMoreResults();
        }
        this.owner.pager.onVisibleRangeChanged(firstVisible, lastVisible);
    }
}
