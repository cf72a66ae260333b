/*
 * A row of dot views showing which page of a horizontal RecyclerView is in view. Callers set the
 * list, the dot drawable and optional size and spacing resources, then call rebuildDots once the
 * list has laid out. It derives the page count from how many items fit across the list and
 * recreates the dots. A scroll listener maps the first visible item position to a dot and marks
 * only that dot selected.
 */
package com.galbeto.multisite.quiz;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class QuizPageIndicator extends LinearLayout {
    private int selectedIndex = 0;
    /**
     * Fallback dot size and spacing in dp, used when no dimension resource was set.
     */
    private int defaultSize = 12;
    private int defaultSpacing = 12;
    private int dotDrawable;
    private int sizeRes;
    private int spacingRes;
    private RecyclerView recyclerView;

    public QuizPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setDotDrawable(@DrawableRes int dotDrawable) {
        this.dotDrawable = dotDrawable;
    }

    public void setSpacingRes(@DimenRes int spacingRes) {
        this.spacingRes = spacingRes;
    }

    public void setSizeRes(@DimenRes int sizeRes) {
        this.sizeRes = sizeRes;
    }

    /**
     * Items per list width, kept so the scroll listener can turn positions into dot indexes.
     */
    float scale;

    public void rebuildDots() {
        if (recyclerView == null)
            return;

        // nothing to measure until the list has laid out its items
        int itemsCount = recyclerView.getLayoutManager().getItemCount();
        if (itemsCount == 0)
            return;

        View firstChild = recyclerView.getChildAt(0);
        if (firstChild == null)
            return;

        int childWidth = firstChild.getWidth();
        if (childWidth <= 0)
            return;

        // For example, a 1000 px list with 492 px children gives scale about 2.03, and 7 items
        // give round(3.45) = 3 dots.
        scale = (float) (recyclerView.getWidth()) / (float) childWidth;
        int dotsCount = Math.round((float) itemsCount / scale);

        Resources res = getContext().getResources();

        removeAllViews();

        for (int i = 0; i < dotsCount; i++) {
            View view = new View(getContext());
            int size = sizeRes != 0 ? res.getDimensionPixelSize(sizeRes) : (int) (res.getDisplayMetrics().density * defaultSize);
            int spacing = spacingRes != 0 ? res.getDimensionPixelSize(spacingRes) : (int) (res.getDisplayMetrics().density * defaultSpacing);

            LayoutParams params = new LayoutParams(size, size);
            if (i == 0) {
                // The first dot has no left margin, so spacing appears only between dots.
                spacing = 0;
            }

            params.setMargins(spacing, 0, 0, 0);
            view.setLayoutParams(params);
            view.setBackgroundResource(dotDrawable);
            view.setSelected(i == 0);

            addView(view);
        }

        // Scrolling drives selection after the rebuild.
        recyclerView.addOnScrollListener(scrollListener);
        selectItem(selectedIndex);
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstPos = lm.findFirstVisibleItemPosition();
            // For example, with scale 2.03, first visible position 4 gives 1.97, which truncates
            // to dot 1. An index past the last dot selects none.
            selectItem((int) (firstPos / scale));
        }
    };

    final void selectItem(int index) {
        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).setSelected(i == index);
        }
    }
}
