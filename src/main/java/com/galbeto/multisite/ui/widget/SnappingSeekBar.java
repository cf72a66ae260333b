/*
 * Snapping slider built from a RelativeLayout that holds a SeekBar above a row of indicator dots,
 * one per item. When a drag ends, the progress is pulled to the nearest item, and the listener
 * gets the item index and label before onStopTrackingTouch. The attribute constructor reads
 * attributes and calls initViews, which adds a full-width touch area; once that area is laid out,
 * the dots are added and the SeekBar is created last. Snap and dot positions assume a 0 to 100
 * scale. Calls to setProgress made before the SeekBar exists are replayed after layout.
 */
package com.galbeto.multisite.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.galbeto.multisite.R;
import com.galbeto.sdk.util.LayoutUtils;

public class SnappingSeekBar extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {

    /**
     * Progress when tracking started; it moves to the live progress once a drag strays more than 1
     * from the first user value, and it is the start point for ProgressAnimation.
     */
    int anchorProgress;
    SeekBar seekBar;
    SnapListener snapListener;

    private Context context;

    private Drawable progressDrawable;
    private int progressDrawableRes;
    private int progressColor;

    private Drawable thumbDrawable;
    private int thumbRes;
    private int thumbnailColor;
    private int textStyleRes;

    private int indicatorRes;
    private int indicatorColor;

    private float indicatorSize;
    private int textIndicatorColor;

    private float textIndicatorTopMargin;
    private float textSize;

    private int maxProgress;
    private int itemCount;

    /**
     * -1 means no user-driven change since tracking last started.
     */
    private int firstUserProgress = -1;
    private OnSnappingSeekBarChangeListener changeListener;
    private float density;
    /**
     * Latest value from onProgressChanged or setProgress; snapToNearest reads it.
     */
    private int currentProgress;

    /**
     * Stays empty when only a count is configured, and labels then come back as "".
     */
    private String[] itemLabels = new String[0];

    private View touchArea;

    /**
     * Applies defaults and hands the rest of the setup to DeferredInitListener after layout,
     * instead of calling initViews.
     */
    public SnappingSeekBar(Context context) {
        super(context);
        this.context = context;

        initDensity();
        initDefaults();
        initLayoutCallback();
    }

    public SnappingSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Density is read first because the default dimensions are scaled by it.
        initDensity();

        readAttributes(attrs);
        initViews();
    }

    private void initDensity() {
        density = (context.getResources().getDisplayMetrics().density);
    }

    private void initDefaults() {
        progressDrawableRes = R.drawable.bg_seekbar_safemode;
        thumbRes = R.drawable.ic_slider_circle_big;
        indicatorRes = R.drawable.ic_slider_regular_pressed;
        progressColor = Color.WHITE;
        indicatorColor = Color.WHITE;
        thumbnailColor = Color.WHITE;
        textIndicatorColor = Color.WHITE;
        // Dp values scaled to pixels; at density 2 this gives a 70 px margin, 24 px text and a
        // 22.6 px indicator.
        textIndicatorTopMargin = 35 * density;
        textSize = 12 * density;
        indicatorSize = 11.3f * density;
        maxProgress = 100;
    }

    private void initLayoutCallback() {
        LayoutUtils.runAfterLayout(this, new DeferredInitListener(this));
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SnappingSeekBar, 0, 0);

        try {
            readDrawables(a);

            readItems(a);

            readIndicatorSize(a);

            readTextAttrs(a);

            readColors(a);
        } finally {
            a.recycle();
        }
    }

    private void readDrawables(TypedArray a) {
        progressDrawableRes = a.getResourceId(R.styleable.SnappingSeekBar_progressDrawable, R.drawable.bg_seekbar_safemode);
        thumbRes = a.getResourceId(R.styleable.SnappingSeekBar_thumb, R.drawable.ic_slider_circle_big);
        indicatorRes = a.getResourceId(R.styleable.SnappingSeekBar_indicatorDrawable, R.drawable.ic_slider_regular_pressed);
    }

    private void readItems(TypedArray a) {
        int resId = a.getResourceId(R.styleable.SnappingSeekBar_itemsArrayId, 0);
        // A label array resource takes priority over a plain count, and the count defaults to 10.
        if (resId > 0) {
            setItemsFromResource(resId);
        } else {
            setItemCount(a.getInteger(R.styleable.SnappingSeekBar_itemsAmount, 10));
        }
    }

    public void setItemsFromResource(int resId) {
        String[] labels = context.getResources().getStringArray(resId);
        setItems(labels);
    }

    public void setItems(String[] labels) {
        // At least two items are required because the step is 100 divided by itemCount - 1.
        if (labels.length <= 1) throw new IllegalStateException("SnappingSeekBar has to contain at least 2 items");
        this.itemLabels = labels;
        this.itemCount = this.itemLabels.length;
    }

    public void setItemCount(int count) {
        if (count <= 1) throw new IllegalStateException("SnappingSeekBar has to contain at least 2 items");
        this.itemCount = count;
    }

    private void readIndicatorSize(TypedArray a) {
        indicatorSize = a.getDimension(R.styleable.SnappingSeekBar_indicatorSize, 11.3f * density);
    }

    private void readTextAttrs(TypedArray a) {
        textIndicatorTopMargin = a.getDimension(R.styleable.SnappingSeekBar_textIndicatorTopMargin, 35 * density);
        textStyleRes = a.getResourceId(R.styleable.SnappingSeekBar_textStyle, 0);
        textSize = a.getDimension(R.styleable.SnappingSeekBar_textSize, 12 * density);
        maxProgress = a.getInt(R.styleable.SnappingSeekBar_maxProgress, 100);
    }

    private void readColors(TypedArray a) {
        progressColor = a.getColor(R.styleable.SnappingSeekBar_progressColor, Color.WHITE);
        indicatorColor = a.getColor(R.styleable.SnappingSeekBar_indicatorColor, Color.WHITE);
        thumbnailColor = a.getColor(R.styleable.SnappingSeekBar_thumbnailColor, Color.WHITE);
        textIndicatorColor = a.getColor(R.styleable.SnappingSeekBar_textIndicatorColor, Color.WHITE);
    }

    /**
     * The SeekBar cannot be sized or dotted until the width is known, so this only adds the touch
     * area, loads drawables and defers the rest.
     */
    public void initViews() {
        touchArea = new View(context);
        addView(touchArea, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        progressDrawable = ContextCompat.getDrawable(getContext(), progressDrawableRes);
        thumbDrawable = ContextCompat.getDrawable(getContext(), thumbRes);

        setUpTouchArea();
    }

    private void createSeekBar() {
        LayoutParams rlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        seekBar = new SeekBar(context);
        seekBar.setMax(maxProgress);
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setOnTouchListener(new SeekBarTouchListener(this));
        seekBar.setLayoutParams(rlp);

        applyDrawables();

        // Added after the dots, so it draws on top of them.
        addView(seekBar, rlp);
    }

    private void applyDrawables() {
        // MULTIPLY tints the drawables in place with the configured colours.
        tintDrawable(progressDrawable, progressColor);
        tintDrawable(thumbDrawable, thumbnailColor);
        seekBar.setProgressDrawable(progressDrawable);
        seekBar.setThumb(thumbDrawable);

        int thumbWidth = thumbDrawable.getIntrinsicWidth();
        // Half a thumb of padding on each side puts the ends of the track at the thumb centres,
        // the same offset that addIndicator uses.
        seekBar.setPadding(thumbWidth / 2, 0, thumbWidth / 2, 0);

    }

    private void setUpTouchArea() {
        LayoutUtils.runAfterLayout(touchArea, new IndicatorLayoutListener(this));
    }

    /**
     * The finally block makes sure the SeekBar is created even if adding a dot throws.
     */
    void addIndicators(int width) {
        try {
            for (int i = 0; i < itemCount; i++) {
                addIndicator(width, i);
            }
        } finally {
            createSeekBar();
        }
    }

    private void addIndicator(int width, int i) {
        int thumbWidth = thumbDrawable.getIntrinsicWidth();
        int stepPercent = 100 / (itemCount - 1);
        LayoutParams rlp = new LayoutParams((int)indicatorSize, (int)indicatorSize);
        View indicator = new View(context);
        indicator.setBackgroundResource(indicatorRes);
        tintDrawable(indicator.getBackground(), indicatorColor);
        float leftMarginBase = (width - thumbWidth) / 100f;
        // Example: width 1000, thumb 40, 5 items and an indicator size of 22 give step 25 and base
        // 9.6; dot 2 sits at (int)(20 + 25*19.2 - 11) = 489, so its centre is at 500.
        rlp.leftMargin = (int) (thumbWidth / 2 + stepPercent * (leftMarginBase * i) - indicatorSize / 2f);
        // Centres each dot on the thumb's vertical midpoint.
        rlp.topMargin = thumbDrawable.getIntrinsicHeight() / 2 - (int)(indicatorSize / 2f);
        // The first and last dots get no padding on their outer side.
        if(i == 0) {
            indicator.setPadding(0, 20, 20, 20);
        } else if((itemCount - 1) == i) {
            indicator.setPadding(20, 20, 0, 20);
        } else {
            indicator.setPadding(20, 20, 20, 20);
        }
        addView(indicator, rlp);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Stored before the anchor update and the listener call, so both see the new value.
        this.currentProgress = progress;
        recordFirstProgress(progress, fromUser);

        updateAnchor(progress);

        notifyOnProgressChanged(seekBar, progress, fromUser);
    }

    private void recordFirstProgress(int progress, boolean fromUser) {
        if(firstUserProgress == -1 && fromUser) {
            firstUserProgress = progress;
        }
    }

    private void updateAnchor(int progress) {
        // With no user value yet (-1) the diff is progress + 1, so a programmatic progress of 1 or
        // more replaces the anchor while 0 does not.
        int diff = progress - firstUserProgress;
        if (diff > 1 || diff < -1) {
            anchorProgress = progress;
        }
    }

    /**
     * Positions assume a 0 to 100 scale. Example with 4 items: step 33, and progress 50 gives 50 /
     * 33 + 0.5 = 2.01, so item 2 is selected and the thumb is set to 66. With a truncated step the
     * far end is capped at the last item: 13 items, step 8 and progress 100 give item 12.
     */
    private void snapToNearest() {
        float step = 100 / (itemCount - 1);
        int itemSelected = Math.min(itemCount - 1, (int)(this.currentProgress / step + 0.5D));
        int indicatorProgress = (int)(step * itemSelected);
        // Snapping always passes fromView false, so the thumb jumps with no animation, and a
        // changed value comes back through onProgressChanged with fromUser false.
        animateThumbTo(indicatorProgress, false);
        notifyItemSelected(itemSelected);
    }

    private void animateThumbTo(int indicatorTargetProgress, boolean fromView) {
        if(fromView) {
            ProgressAnimation animation = new ProgressAnimation(this, seekBar, anchorProgress, indicatorTargetProgress);
            animation.setDuration(200L);
            startAnimation(animation);
        } else {
            if(seekBar == null) {
                // Before createSeekBar has run, the target is applied after touchArea's layout via
                // SetProgressLayoutListener.
                LayoutUtils.runAfterLayout(touchArea, new SetProgressLayoutListener(this, indicatorTargetProgress));
            } else {

                int relativeMovement = indicatorTargetProgress - anchorProgress;
                // Evaluates to indicatorTargetProgress.
                int targetProgress = anchorProgress + relativeMovement;

                seekBar.setProgress(targetProgress);
            }
        }
    }

    private void notifyItemSelected(int itemSelected) {
        if (changeListener != null) changeListener.onItemSelected(itemSelected, getItemLabel(itemSelected));
    }

    private String getItemLabel(int i) {
        // Returns "" for an index with no label, for example when configured by count alone.
        return itemLabels.length > i ? itemLabels[i] : "";
    }

    private void notifyOnProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (changeListener != null) changeListener.onProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // A new drag starts with the anchor at the current progress and no first user value
        // recorded.
        anchorProgress = this.seekBar.getProgress();
        firstUserProgress = -1;

        notifyOnStartTrackingTouch(seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Snapping first means onItemSelected reaches the listener before onStopTrackingTouch.
        snapToNearest();
        notifyOnStopTrackingTouch(seekBar);
    }

    private void notifyOnStopTrackingTouch(SeekBar seekBar) {
        if (changeListener != null) changeListener.onStopTrackingTouch(seekBar);
    }

    private void notifyOnStartTrackingTouch(SeekBar seekBar) {
        if (changeListener != null) changeListener.onStartTrackingTouch(seekBar);
    }

    public int getProgress() {
        // Returns 0 until the deferred layout has created the SeekBar.
        return seekBar == null ? 0 : seekBar.getProgress();
    }

    public void setProgress(int progress) {
        // The value is snapped rather than applied as given; with 4 items, 40 gives 40/33 + 0.5 =
        // 1.71, so item 1 is chosen and the progress becomes 33.
        this.currentProgress = progress;

        snapToNearest();
    }

    public void setChangeListener(OnSnappingSeekBarChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setSnapListener(SnapListener snapListener) {
        this.snapListener = snapListener;
    }

    private void tintDrawable(Drawable background, int color) {
        background.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
    }
}
