// Stand-in for sephiroth's HListView: a horizontal list that lays out the visible items side by side; dragging scrolls it, a tap clicks an item.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lacks much of the library's HListView: there is no fling after a drag, and no dividers,
 * selection, headers, footers, long clicks, scroll listener or overscroll edge glow. A tap clicks
 * only on release and shows no pressed state.
 */
public class HListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private final DataSetObserver observer = new HListDataObserver(this);
    private final SparseArray<List<View>> scrap = new SparseArray<List<View>>();
    private final int touchSlop;
    /** Position of the first laid out child, and its left edge (zero or less). */
    private int firstPosition;
    private int firstLeft;
    private float downX;
    private float lastX;
    private boolean dragging;

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        removeAllViewsInLayout();
        scrap.clear();
        firstPosition = 0;
        firstLeft = 0;
        requestLayout();
    }

    @Override
    public int getFirstVisiblePosition() {
        return firstPosition;
    }

    void onDataChanged() {
        // Item types may have changed, so no old view is reused.
        removeAllViewsInLayout();
        scrap.clear();
        int count = adapter == null ? 0 : adapter.getCount();
        if (firstPosition >= count) {
            firstPosition = Math.max(0, count - 1);
            firstLeft = 0;
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
            // Without an exact height the list is as tall as its first item.
            View child = obtainView(0);
            measureItem(child, MeasureSpec.getSize(widthMeasureSpec), 0, 0);
            int wanted = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            recycle(0, child);
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            recycle(firstPosition + i, getChildAt(i));
        }
        removeAllViewsInLayout();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int width = right - left - getPaddingRight();
        int x = fillFrom(width);
        // At the end of the items, the list is pulled back so that no gap shows on the right.
        if (x < width && (firstLeft < 0 || firstPosition > 0)) {
            for (int i = 0; i < getChildCount(); i++) {
                recycle(firstPosition + i, getChildAt(i));
            }
            removeAllViewsInLayout();
            // Where the library would overscroll and glow, the list is simply clamped so that the
            // last item ends at the right edge.
            firstLeft += width - x;
            fillFrom(width);
        }
    }

    /**
     * Lays out children from firstPosition until the right edge, and returns the right edge of the
     * last one.
     */
    private int fillFrom(int width) {
        int count = adapter.getCount();
        while (firstLeft > 0 && firstPosition > 0) {
            View previous = obtainView(firstPosition - 1);
            measureItem(previous, width, getHeight(), getPaddingTop() + getPaddingBottom());
            firstPosition--;
            firstLeft -= previous.getMeasuredWidth();
            recycle(firstPosition, previous);
        }
        if (firstPosition == 0 && firstLeft > 0) {
            // The start is clamped too: the first item cannot be dragged past the left padding,
            // with no edge effect.
            firstLeft = 0;
        }
        int x = getPaddingLeft() + firstLeft;
        int position = firstPosition;
        while (x < width && position < count) {
            View child = obtainView(position);
            measureItem(child, width, getHeight(), getPaddingTop() + getPaddingBottom());
            int childWidth = child.getMeasuredWidth();
            if (x + childWidth <= getPaddingLeft() && position < count - 1) {
                // Scrolled past on the left: the next item becomes the first.
                recycle(position, child);
                firstPosition++;
                firstLeft += childWidth;
            } else {
                addViewInLayout(child, -1, child.getLayoutParams(), true);
                // Items sit edge to edge; the library can draw a divider between them.
                child.layout(x, getPaddingTop(), x + childWidth, getPaddingTop() + child.getMeasuredHeight());
            }
            x += childWidth;
            position++;
        }
        return x;
    }

    private View obtainView(int position) {
        List<View> views = scrap.get(adapter.getItemViewType(position));
        View convertView = views == null || views.isEmpty() ? null : views.remove(views.size() - 1);
        View child = adapter.getView(position, convertView, this);
        if (child.getLayoutParams() == null) {
            child.setLayoutParams(generateDefaultLayoutParams());
        }
        return child;
    }

    private void recycle(int position, View view) {
        if (position >= adapter.getCount()) {
            return;
        }
        int type = adapter.getItemViewType(position);
        List<View> views = scrap.get(type);
        if (views == null) {
            views = new ArrayList<View>();
            scrap.put(type, views);
        }
        views.add(view);
    }

    private void measureItem(View child, int width, int height, int verticalPadding) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        int widthSpec = params.width >= 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : params.width == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = params.height >= 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : height > 0 ? MeasureSpec.makeMeasureSpec(height - verticalPadding, params.height == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    lastX = event.getX();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    firstLeft += (int) (event.getX() - lastX);
                    lastX = event.getX();
                    requestLayout();
                }
                return true;
            // Release never flings, unlike the library, which keeps scrolling at the finger's
            // speed.
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    clickChildAt(event.getX(), event.getY());
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return false;
    }

    private void clickChildAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                int position = firstPosition + i;
                performItemClick(child, position, adapter.getItemId(position));
                return;
            }
        }
    }
}
