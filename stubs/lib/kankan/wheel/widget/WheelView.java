// Stand-in for the kankan wheel widget: a vertical picker showing the current item in the middle of its neighbours; dragging moves it.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends View {
    /**
     * Fixed at five in this stub; the kankan wheel library also defaults to five but lets
     * setVisibleItems change the count.
     */
    private static final int VISIBLE_ITEMS = 5;

    /** Top and bottom shadows, made from SHADOWS_COLORS before the first draw. */
    protected Drawable topShadow;
    protected Drawable bottomShadow;
    /** The item views, stacked vertically. */
    protected LinearLayout itemsLayout;
    /** Shadow colours, from the edge towards the centre. */
    protected int[] SHADOWS_COLORS;

    private WheelViewAdapter adapter;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final Paint centerPaint = new Paint();
    private int firstShown = -1;
    private int lastShown = -1;
    private int scrollingOffset;
    private float lastTouchY;
    private boolean dragged;

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public WheelView(Context context) {
        super(context);
        initData(context);
    }

    protected void initData(Context context) {
        SHADOWS_COLORS = new int[]{0xFFEEEEEE, 0x00EEEEEE};
        centerPaint.setColor(0xFF9E9E9E);
        centerPaint.setStrokeWidth(2);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        adapter = viewAdapter;
        firstShown = lastShown = -1;
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * An index outside the adapter's items is ignored. The stand-in does not animate.
     */
    public void setCurrentItem(int index, boolean animated) {
        if (index < 0 || index >= getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        invalidate();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Fills itemsLayout with every item, so that the widest one can be measured.
     */
    protected void buildViewForMeasuring() {
        fillItems(0, getItemsCount() - 1);
    }

    private void fillItems(int first, int last) {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
        if (first == firstShown && last == lastShown) {
            return;
        }
        itemsLayout.removeAllViews();
        for (int i = first; i <= last; i++) {
            itemsLayout.addView(adapter.getItem(i, null, itemsLayout));
        }
        firstShown = first;
        lastShown = last;
    }

    protected int getItemHeight() {
        if (itemsLayout != null && itemsLayout.getChildCount() > 0 && itemsLayout.getChildAt(0).getMeasuredHeight() > 0) {
            return itemsLayout.getChildAt(0).getMeasuredHeight();
        }
        return getHeight() / VISIBLE_ITEMS;
    }

    /**
     * Returns the width for the given size and measure mode.
     */
    protected int calculateLayoutWidth(int widthSize, int mode) {
        buildViewForMeasuring();
        itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = Math.max(itemsLayout.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        if (mode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (mode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = calculateLayoutWidth(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getMode(widthMeasureSpec));
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count > 0) {
            drawItems(canvas, count);
            drawCenterRect(canvas);
        }
        if (topShadow == null) {
            topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOWS_COLORS);
            bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOWS_COLORS);
        }
        drawShadows(canvas);
    }

    private void drawItems(Canvas canvas, int count) {
        int first = Math.max(0, currentItem - VISIBLE_ITEMS / 2 - 1);
        int last = Math.min(count - 1, currentItem + VISIBLE_ITEMS / 2 + 1);
        fillItems(first, last);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
        int itemHeight = getItemHeight();
        // The current item's centre sits at the wheel's centre, moved by the drag in progress.
        int top = getHeight() / 2 - (currentItem - first) * itemHeight - itemHeight / 2 + scrollingOffset;
        canvas.save();
        canvas.translate(getPaddingLeft(), top);
        itemsLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * Marks the current item with a line above and below it.
     */
    protected void drawCenterRect(Canvas canvas) {
        // This stub draws two plain lines, unlike the kankan wheel library, which paints a centre
        // drawable over the current item's band.
        int center = getHeight() / 2;
        int offset = getItemHeight() / 2;
        canvas.drawLine(0, center - offset, getWidth(), center - offset, centerPaint);
        canvas.drawLine(0, center + offset, getWidth(), center + offset, centerPaint);
    }

    protected void drawShadows(Canvas canvas) {
        int shadowHeight = getItemHeight() * (VISIBLE_ITEMS / 2);
        topShadow.setBounds(0, 0, getWidth(), shadowHeight);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, getHeight() - shadowHeight, getWidth(), getHeight());
        bottomShadow.draw(canvas);
    }

    /**
     * Dragging by half an item moves the current item by one; a tap above or below the centre
     * selects the neighbour there.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        int itemHeight = Math.max(getItemHeight(), 1);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                dragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastTouchY;
                lastTouchY = event.getY();
                dragged = true;
                scrollingOffset += (int) dy;
                while (scrollingOffset > itemHeight / 2 && currentItem > 0) {
                    scrollingOffset -= itemHeight;
                    setCurrentItem(currentItem - 1, false);
                }
                while (scrollingOffset < -itemHeight / 2 && currentItem < getItemsCount() - 1) {
                    scrollingOffset += itemHeight;
                    setCurrentItem(currentItem + 1, false);
                }
                scrollingOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, scrollingOffset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    // This stub moves the current item on a tap, unlike the kankan wheel library,
                    // which leaves the current item as it is and reports the tapped index to its
                    // click listeners.
                    int steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    setCurrentItem(currentItem + steps, true);
                }
                // The offset snaps to zero at once in this stub, unlike the kankan wheel library,
                // which flings on fast drags and scrolls smoothly onto the nearest item.
                scrollingOffset = 0;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                scrollingOffset = 0;
                invalidate();
                break;
        }
        return true;
    }
}
