/*
 * After every layout, finds the visible child whose horizontal center is closest to the list's
 * center and records that child's adapter position. Only a change of that position reaches the
 * SingleFocusListener. The enabled flag controls both touch handling and focus tracking, so a
 * disabled list neither scrolls by touch nor updates its focus.
 */
package com.galbeto.sdk.ui.widget.hphotolist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import it.sephiroth.android.library.widget.HListView;

/**
 * Horizontal list in which the item nearest to the list's center is the focused one. With single
 * focus disabled the list ignores touches and keeps its focus.
 */
public class SingleFocusHListView extends HListView {
    private boolean singleFocusEnabled = true;
    private SingleFocusListener singleFocusListener;
    /**
     * An adapter position, not a child index. It starts at 0, so a first layout that focuses item
     * 0 fires no callback.
     */
    private int focusedPosition = 0;

    public SingleFocusHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSingleFocusEnabled(boolean enabled) {
        this.singleFocusEnabled = enabled;
    }

    public void setSingleFocusListener(SingleFocusListener listener) {
        this.singleFocusListener = listener;
    }

    public int getFocusedPosition() {
        return focusedPosition;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When disabled, super is never called and false is returned, so touches are neither
        // intercepted nor consumed.
        return singleFocusEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return singleFocusEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Focus is recomputed only while enabled; a disabled list keeps its last focusedPosition.
        if (singleFocusEnabled) {
            updateFocus();
        }
    }

    private void updateFocus() {
        int center = getWidth() / 2;
        int nearest = -1;
        int nearestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // With a width of 1000 the center is 500, and a child spanning 400 to 700 has its
            // center at 550, a distance of 50. On a tie the earlier child wins because the
            // comparison is strict.
            int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - center);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = i;
            }
        }
        // With no children, for example an empty adapter, the focus stays unchanged.
        if (nearest < 0) {
            return;
        }
        // Converts the child index to an adapter position: first visible 5 plus nearest 2 gives 7.
        int position = getFirstVisiblePosition() + nearest;
        // The listener runs only on a change, so repeated layouts do not report the same position
        // twice.
        if (position != focusedPosition) {
            focusedPosition = position;
            if (singleFocusListener != null) {
                singleFocusListener.onFocusChanged(position);
            }
        }
    }
}
