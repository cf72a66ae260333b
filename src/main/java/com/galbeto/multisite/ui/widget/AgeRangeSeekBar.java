/*
 * A horizontal two-thumb selector for an age span, drawn as a track with one tick per whole year
 * and text labels at chosen years. The selection is held twice. Normalized 0..1 values serve hit
 * testing and saved state, while selected values plus thumb x-positions serve drawing and
 * snapping. Touch handling finds or moves a thumb, and `snapToDegree` snaps it to the nearest year
 * tick and writes the selected value. The normalized value is then set from the snapped x.
 * `onDraw` rebuilds the tick positions in `drawTrack` before the thumbs are placed on them, and a
 * registered listener receives min and max after taps, moves and lifts.
 */
package com.galbeto.multisite.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.galbeto.multisite.R;
import com.galbeto.sdk.util.ExceptionLogger;
import com.galbeto.sdk.util.LayoutUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AgeRangeSeekBar<T extends Number> extends AppCompatImageView {

    public static final int accentColor = Color.parseColor("#4292a3");
    /**
     * Every constructor assigns this the same bitmap as `thumbBitmap`, so a pressed thumb is drawn
     * with the same image.
     */
    private final Bitmap thumbBitmapPressed;
    protected final Bitmap thumbBitmap;
    protected final Paint paint;
    protected final float thumbOffset;
    private final String logTag = "RangeSeekBar";
    /**
     * Bounds given to `setRange`; their double values are copied into `minValue` and `maxValue`.
     */
    private T absoluteMinValue, absoluteMaxValue;
    protected int degreeTopOffset;
    protected int degreeLineHeight;
    protected int degreeTextLineHeight;
    protected int degreeLineWidth;
    protected int degreeTextLineWidth;
    protected float degreeTextSize;
    protected float degreeTextTopOffset;
    protected float trackHeight;
    /**
     * Height of the block from the thumb top down to the bottom of the tick labels, computed in
     * `setRange`; `getTopOffset` centers this block vertically.
     */
    protected float textAreaHeight;
    protected float stepWidth;
    protected final Paint degreePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One entry per whole year from `minValue` to `maxValue` inclusive, filled by `setValues`;
     * entry i pairs with `degreePositions` entry i.
     */
    protected List<Integer> degreeValues = new ArrayList<Integer>();
    /**
     * Years that get a text label and a longer tick.
     */
    protected List<Integer> highlightedValues = new ArrayList<Integer>();
    /**
     * Screen x of each tick, cleared and rebuilt on every `drawTrack` call, so it stays empty
     * until the first draw.
     */
    protected List<Float> degreePositions = new ArrayList<Float>();
    /**
     * Snapped x of each thumb, written by `snapToDegree` and reset to the drawn tick of the
     * selected value every frame.
     */
    protected float leftThumbX, rightThumbX;
    protected Thumb pressedThumb;
    protected float trackStartX;
    /**
     * X where the active pointer landed; `ACTION_MOVE` measures the touch slop from here.
     */
    private float touchX;
    private boolean dragging;
    private T selectedMinValue, selectedMaxValue;
    /**
     * Selection as fractions of the track width, kept within 0 <= min <= max <= 1 by the
     * normalized setters.
     */
    private double normalizedMinValue = 0d;
    private double normalizedMaxValue = 1d;
    /**
     * Pointer whose x drives the dragged thumb; replaced on `ACTION_DOWN` and
     * `ACTION_POINTER_DOWN`.
     */
    private int activePointerId = 255;
    private final float thumbHalfWidth;
    private int touchSlop;
    private OnRangeSeekBarChangeListener<T> changeListener;
    private boolean notifyOnMove = true;
    private NumberType numberType;

    /**
     * Year range used before `setRange` runs, for example by `setValues` after an XML constructor;
     * 18 to 79 gives 62 ticks.
     */
    private double minValue = 18d;
    private double maxValue = 79d;

    /**
     * This XML constructor leaves the range, touch slop and tick dimensions at their defaults
     * until `setRange` is called.
     */
    public AgeRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbBitmapPressed = thumbBitmap = LayoutUtils.loadBitmap(getContext(), R.drawable.ic_slider_circle_big);
        // Half of a 16dp thumb: at density 2 this is 32px * 0.5 = 16px. It is used for hit
        // testing, thumb placement and the track inset.
        thumbHalfWidth = dpToPx(getContext(), 16) * 0.5f;
        thumbOffset = thumbHalfWidth;
    }

    public AgeRangeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbBitmapPressed = thumbBitmap = LayoutUtils.loadBitmap(getContext(), R.drawable.ic_slider_circle_big);
        thumbHalfWidth = dpToPx(getContext(), 16) * 0.5f;
        thumbOffset = thumbHalfWidth;
    }

    /**
     * Unlike the XML constructors, this one calls `setRange` itself.
     */
    public AgeRangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbBitmapPressed = thumbBitmap = LayoutUtils.loadBitmap(getContext(), R.drawable.ic_slider_circle_big);
        thumbHalfWidth = dpToPx(getContext(), 16) * 0.5f;
        thumbOffset = thumbHalfWidth;
        setRange(absoluteMinValue, absoluteMaxValue);
    }

    /**
     * The argument only chooses which years are labelled; the tick list spans every integer from
     * `minValue` to `maxValue` regardless. Positions are cleared so the next `drawTrack` rebuilds
     * them for the new list.
     */
    public void setValues(Integer[] values) {
        highlightedValues = new ArrayList<Integer>(Arrays.asList(values));
        degreePositions.clear();
        degreeValues.clear();
        double next = minValue;
        while (next <= maxValue) {
            degreeValues.add((int) next);
            next += 1;
        }

    }

    /**
     * Besides storing the bounds, this loads the touch slop and all tick and track dimensions, so
     * a view without it lays out with zero-sized ticks and track.
     */
    public final void setRange(T minValue, T maxValue) {
        absoluteMinValue = minValue;
        absoluteMaxValue = maxValue;

        this.minValue = absoluteMinValue.doubleValue();
        this.maxValue = absoluteMaxValue.doubleValue();

        numberType = NumberType.fromNumber(minValue);

        // make RangeSeekBar focusable
        setFocusable(true);
        setFocusableInTouchMode(true);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        degreeTopOffset = getResources().getDimensionPixelSize(R.dimen.AgeSeekBar_Degree_Line_Top_Offset);
        degreeLineHeight = getResources().getDimensionPixelSize(R.dimen.AgeSeekBar_Degree_Line_Height);
        degreeTextLineHeight = getResources().getDimensionPixelSize(R.dimen.AgeSeekBar_Degree_Line_Height_Text);
        degreeLineWidth = getResources().getDimensionPixelSize(R.dimen.AgeSeekBar_Degree_Line_Width);
        degreeTextLineWidth = getResources().getDimensionPixelSize(R.dimen.AgeSeekBar_Degree_Line_Width_Text);
        degreeTextSize = getResources().getDimensionPixelSize(R.dimen.AgeSeekBar_Degree_Text_Size);
        degreeTextTopOffset = getResources().getDimensionPixelSize(R.dimen.AgeSeekBar_Degree_Text_Top_Offset);
        trackHeight = getResources().getDimensionPixelSize(R.dimen.AgeSeekBar_Line_Height);
        // Example: thumbOffset 16, track 4, tick offset 6, tick 10, text offset 4 and text size 24
        // give 16 + 2 + 6 + 10 + 4 + 24 = 62.
        textAreaHeight = thumbOffset + trackHeight / 2 + degreeTopOffset + degreeLineHeight + degreeTextTopOffset + degreeTextSize;
    }

    public T getSelectedMinValue() {
        return selectedMinValue;
    }

    /**
     * Stores the value for drawing and converts it for hit testing; with a zero span the
     * normalized min becomes 0. Example: range 18..79 and value 30 give (30 - 18) / 61 ≈ 0.197,
     * which is then clamped to the current normalized max.
     */
    public void setSelectedMinValue(T value) {
        this.selectedMinValue = value;
        if (0 == (maxValue - minValue)) {
            setMinNormalized(0d);
        } else {
            setMinNormalized(normalizeValue(value));
        }
    }

    public T getSelectedMaxValue() {
        return selectedMaxValue;
    }

    /**
     * Mirrors the min setter, except that a zero span puts the normalized max at 1.
     */
    public void setSelectedMaxValue(T value) {
        this.selectedMaxValue = value;
        if (0 == (maxValue - minValue)) {
            setMaxNormalized(1d);
        } else {
            setMaxNormalized(normalizeValue(value));
        }
    }

    public void setChangeListener(OnRangeSeekBarChangeListener<T> seekBarChangeListener) {
        this.changeListener = seekBarChangeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;

        int pointerIndex;

        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // Remember where the motion event started
                activePointerId = event.getPointerId(event.getPointerCount() - 1);
                pointerIndex = event.findPointerIndex(activePointerId);
                touchX = event.getX(pointerIndex);

                // Hit testing uses the normalized values, not `leftThumbX` and `rightThumbX`.
                pressedThumb = getPressedThumb(touchX);

                if(pressedThumb == null) {
                    //Didn't touch the current seek thumb.
                    //Move the closest thumb to the touched area
                    if(leftThumbX > touchX){
                        // `snapToDegree` sets the selected value and the thumb x; the normalized
                        // value then follows the snapped x.
                        touchX = snapToDegree(touchX, true);
                        setMinNormalized(xToNormalized(touchX));
                    } else if(rightThumbX < touchX){
                        touchX = snapToDegree(touchX, false);
                        setMaxNormalized(xToNormalized(touchX));
                    } else {
                        // Between the thumbs the midpoint decides. Example: thumbs at 100 and 300
                        // give a midpoint of 200, so a tap at 220 moves the max thumb.
                        float half = (rightThumbX + leftThumbX) / 2;
                        if(touchX > half) {
                            touchX = snapToDegree(touchX, false);
                            setMaxNormalized(xToNormalized(touchX));
                        } else {
                            touchX = snapToDegree(touchX, true);
                            setMinNormalized(xToNormalized(touchX));
                        }
                    }
                    // A tap off the thumbs reports the new range at once, since no drag follows
                    // it.
                    if (changeListener != null) {
                        changeListener.onValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                    }
                } else {
                    // A touch on a thumb starts dragging immediately and asks the parent not to
                    // take over later moves.
                    setPressed(true);
                    invalidate();
                    startDragging();
                    updateThumbFromTouch(event);
                    requestParentNoIntercept();
                    break;
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored unless the down landed on a thumb.
                if (pressedThumb != null) {

                    if (dragging) {
                        updateThumbFromTouch(event);
                    } else {
                        // Scroll to follow the motion event
                        pointerIndex = event.findPointerIndex(activePointerId);

                        final float x = event.getX(pointerIndex);

                        // Dragging starts only once the pointer has moved more than the system
                        // touch slop from `touchX`.
                        if (Math.abs(x - touchX) > touchSlop) {
                            setPressed(true);
                            invalidate();
                            startDragging();
                            updateThumbFromTouch(event);
                            requestParentNoIntercept();
                        }
                    }

                    // The listener is told on every move, including moves before the drag starts.
                    if (notifyOnMove && changeListener != null) {
                        changeListener.onValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    updateThumbFromTouch(event);
                    stopDragging();
                    setPressed(false);
                } else {
                    // Touch up when we never crossed the touch slop threshold should be interpreted as a tap-seek to that location.
                    startDragging();
                    // If the down missed both thumbs, this changes nothing, because
                    // `updateThumbFromTouch` only acts for MIN or MAX.
                    updateThumbFromTouch(event);
                    stopDragging();
                }
                // Clearing the pressed thumb stops move handling until a later down hits a thumb.
                pressedThumb = null;
                invalidate();
                if (changeListener != null) {
                    changeListener.onValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The newest pointer takes over, and `touchX` is reset so the slop is measured
                // from where it landed.
                final int index = event.getPointerCount() - 1;
                touchX = event.getX(index);
                activePointerId = event.getPointerId(index);
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(event);
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends the drag without telling the listener.
                if (dragging) {
                    stopDragging();
                    setPressed(false);
                }
                invalidate();
                break;
        }
        // Every event is consumed while the view is enabled.
        return true;
    }

    /**
     * When the active pointer lifts, control passes to index 1 if index 0 lifted, otherwise to
     * index 0. The lifted index is read from the action's pointer-index bits. Example: two fingers
     * with index 0 active; lifting it makes the finger at index 1 active and moves `touchX` to it.
     */
    private final void handlePointerUp(MotionEvent ev) {
        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            touchX = ev.getX(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
        }

    }

    /**
     * Snaps the active pointer's x for the pressed thumb, then stores the snapped x as a
     * normalized value so hit testing follows the snapped spot.
     */
    private final void updateThumbFromTouch(MotionEvent event) {
        float thumbPosition = event.getX(event.findPointerIndex(activePointerId));
        if (Thumb.MIN.equals(pressedThumb)) {
            float position = snapToDegree(thumbPosition, true);
            setMinNormalized(xToNormalized(position));
        } else if (Thumb.MAX.equals(pressedThumb)) {
            float position = snapToDegree(thumbPosition, false);
            setMaxNormalized(xToNormalized(position));
        }
    }

    /**
     * Snaps the given x-coordinate to a degree position and updates the selected value of the given thumb.
     *
     * @param position The x-coordinate in screen space.
     * @param isMin true for the min thumb, false for the max thumb.
     * @return The snapped x-coordinate.
     */
    @SuppressWarnings("unchecked")
    private float snapToDegree(float position, boolean isMin) {
        int minIndex = 0;
        int index = 0;
        int previousIndex = 0;
        float x = position;
        // Walks adjacent tick pairs until x lies within one, after clamping x to the first and
        // last ticks, then keeps the nearer tick and its index. Example: ticks at 0, 10, 20 and x
        // = 14 give pair [10, 20] and halfStep 5; 14 < 15, so position 10 and index 1. x = 16
        // gives 20 and index 2.
        while (true) {
            // With fewer than two ticks, for example before the first draw, the loop exits at once
            // with index 0 and the position unsnapped.
            if (index >= degreePositions.size() - 1) {
                index = previousIndex;
                break;
            }
            float start = degreePositions.get(index);
            float end = degreePositions.get(index + 1);
            float halfStep = (end - start) / 2f;
            if (x < degreePositions.get(0)) {
                x = degreePositions.get(0);
            }
            Float last = degreePositions.get(degreePositions.size() - 1);
            if (x > last) {
                x = last;
            }
            // Pairs that do not contain x are skipped.
            if (!(x >= start) || !(x <= end)) {
                previousIndex = index;
                index++;
                continue;
            }
            if (x < start + halfStep) {
                position = start;
            } else {
                position = end;
                index++;
            }
            break;
        }
        RectF track = getTrackRect();
        // Exceptions are logged and swallowed, so the returned position is used even when the
        // selected value could not be updated. For example, the min branch's comparison throws
        // while selectedMaxValue is still null.
        try {
            // Indexing `degreeValues` with a tick index relies on `drawTrack` adding one position
            // per year in the same order; the unchecked cast stores an Integer under type T.
            if (isMin) {
                // A position left of the track keeps `minIndex` at 0, so the min becomes the first
                // year.
                if (position < track.left) {
                    position = track.left;
                } else {
                    minIndex = index;
                }
                leftThumbX = position;
                selectedMinValue = (T) degreeValues.get(minIndex);
                // If the snapped min exceeds the max, the min takes the max value.
                if (selectedMaxValue.doubleValue() < selectedMinValue.doubleValue()) {
                    selectedMinValue = selectedMaxValue;
                }
            } else {
                // A position more than 10px past the track width moves the thumb to the track's
                // right end and selects the last year.
                if (position > track.width() + 10f) {
                    position = track.width() + track.left;
                    index = degreeValues.size() - 1;
                }
                rightThumbX = position;
                selectedMaxValue = (T) degreeValues.get(index);
                // If the snapped max falls below the min, the max takes the min value.
                if (selectedMaxValue.doubleValue() < selectedMinValue.doubleValue()) {
                    selectedMaxValue = selectedMinValue;
                }
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
        return position;
    }

    private void requestParentNoIntercept() {
        if (getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(true);
    }

    void startDragging() {
        dragging = true;
    }

    void stopDragging() {
        dragging = false;
    }

    /**
     * Draws the "normal" resources for the view.
     *
     * @param canvas the canvas to draw on
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a selected min exists. `drawTrack` also reads the selected max,
        // so both must be set.
        if (getSelectedMinValue() == null || isInEditMode()) {
            return;
        }
        // A view with no tick list yet gets the default labelled years.
        if (degreeValues.size() == 0) {
            setDefaultValues();
        }
        RectF track = getTrackRect();


        // Thumb positions still at zero start at the track ends.
        if (leftThumbX == 0.0f && rightThumbX == 0.0f) {
            leftThumbX = track.left;
            rightThumbX = track.right;
        }
        // The track goes first because it rebuilds the tick positions that the thumbs are placed
        // on.
        drawTrack(canvas, track);
        drawLeftThumb(canvas);
        drawRightThumb(canvas);
    }

    private void setDefaultValues() {
        setValues(new Integer[]{18, 28, 38, 48, 58, 68, 78});
    }

    protected RectF getTrackRect() {
        // A new RectF is made on each call, so `drawTrack` can change its left and right. The
        // track is inset by `trackStartX` on both sides.
        return new RectF(trackStartX, getTrackTop(), getWidth() - trackStartX, getTrackTop() + trackHeight);
    }

    protected float getTrackTop() {
        // The track's center sits `thumbOffset` below `getTopOffset`, which is where `drawThumb`
        // puts the top of the thumb bitmap.
        return getTopOffset() + thumbOffset - trackHeight / 2f;
    }

    protected float getTopOffset() {
        // Centers the `textAreaHeight` block; example: height 200 and block 62 give (200 - 62) / 2
        // = 69.
        return (getHeight() - textAreaHeight) / 2f;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only the normalized min and max are saved, under MIN and MAX, next to the parent state
        // under SUPER.
        final Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        bundle.putDouble("MIN", normalizedMinValue);
        bundle.putDouble("MAX", normalizedMaxValue);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcel) {
        // The parcel is cast to the Bundle built by `onSaveInstanceState`.
        final Bundle bundle = (Bundle) parcel;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
        normalizedMinValue = bundle.getDouble("MIN");
        normalizedMaxValue = bundle.getDouble("MAX");
    }

    /**
     * Draws the thumb Bitmap.
     *
     * @param screenCoord The x-coordinate in screen space where to draw the thumb.
     * @param pressed Is the thumb currently in "pressed" state?
     * @param canvas The canvas to draw upon.
     */
    protected void drawThumb(float screenCoord, boolean pressed, Canvas canvas) {
        canvas.drawBitmap(pressed ? thumbBitmapPressed : thumbBitmap, screenCoord - thumbHalfWidth, getTopOffset(), null);
    }

    /**
     * Decides which (if any) thumb is touched by the given x-coordinate.
     *
     * @param touchX The x-coordinate of a touch event in screen space.
     * @return The pressed thumb or null if none has been touched.
     */
    private Thumb getPressedThumb(float touchX) {
        Thumb pressedThumb = null;
        boolean minThumbPressed = isThumbTouched(touchX, normalizedMinValue);
        boolean maxThumbPressed = isThumbTouched(touchX, normalizedMaxValue);
        if (minThumbPressed && maxThumbPressed) {
            // if both thumbs are pressed (they lie on top of each other), choose the one with more room to drag.
            pressedThumb = (touchX / getWidth() > 0.5f) ? Thumb.MIN : Thumb.MAX;
        } else if (minThumbPressed) {
            pressedThumb = Thumb.MIN;
        } else if (maxThumbPressed) {
            pressedThumb = Thumb.MAX;
        }

        return pressedThumb;
    }

    /**
     * Decides if given x-coordinate in screen space needs to be interpreted as "within" the normalized thumb x-coordinate.
     *
     * @param touchX The x-coordinate in screen space to check.
     * @param normalizedThumbValue The normalized x-coordinate of the thumb to check.
     * @return true if x-coordinate is in thumb range, false otherwise.
     */
    private boolean isThumbTouched(float touchX, double normalizedThumbValue) {
        Log.d(logTag, "Thumb half width: " + thumbHalfWidth);
        // The hit zone spans a full thumb width on each side of the thumb center, so with
        // thumbHalfWidth 16 any touch within 32px counts; both values are logged at debug level on
        // every call.
        float calcVal = Math.abs(touchX - valueToX(normalizedThumbValue));
        Log.d(logTag, "Calc result : " + calcVal);
        return calcVal <= (thumbHalfWidth * 2);
    }

    /**
     * Sets normalized min value to value so that 0 <= value <= normalized max value <= 1. The View will get invalidated when calling this method.
     *
     * @param value The new normalized min value to set.
     */
    public void setMinNormalized(double value) {
        // Example: value 0.8 with max 0.6 stores 0.6, and -0.2 stores 0.
        normalizedMinValue = Math.max(0d, Math.min(1d, Math.min(value, normalizedMaxValue)));
        invalidate();
    }

    /**
     * Sets normalized max value to value so that 0 <= normalized min value <= value <= 1. The View will get invalidated when calling this method.
     *
     * @param value The new normalized max value to set.
     */
    public void setMaxNormalized(double value) {
        // Example: value 0.3 with min 0.4 stores 0.4.
        normalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(value, normalizedMinValue)));
        invalidate();
    }

    /**
     * Converts a value between minimum and maximum into a normalized value between 0 and 1.
     */
    private double normalizeValue(T value) {
        double result = 0d;
        // A zero span returns 0 instead of dividing by zero.
        if (0 != (maxValue - minValue)) {
            result = (value.doubleValue() - minValue) / (maxValue - minValue);
        }
        return result;
    }

    /**
     * Converts a normalized value into screen space.
     *
     * @param normalized The normalized value.
     * @return The converted value in screen space.
     */
    private float valueToX(double normalized) {
        // Maps 0..1 onto the inset track; example: trackStartX 20, width 420 and 0.5 give 20 + 0.5
        // * 380 = 210.
        return (float) (trackStartX + normalized * (getWidth() - 2 * trackStartX));
    }

    /**
     * Converts the given X-coordinate in screen space into a normalized value.
     *
     * @param screenCoord The x-coordinate in screen space to convert.
     * @return The normalized value.
     */
    private double xToNormalized(float screenCoord) {
        int width = getWidth();
        if (width <= trackStartX * 2) {
            // prevent division by zero, simply return 0.
            return 0d;
        } else {
            // Inverse of `valueToX`, clamped to 0..1; with the same numbers, x = 210 gives 190 /
            // 380 = 0.5.
            double result = (screenCoord - trackStartX) / (width - 2 * trackStartX);
            return Math.min(1d, Math.max(0d, result));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Android calls this only after XML inflation, so a view built with the range constructor
        // keeps `trackStartX` at 0. The left padding is applied as the inset at both track ends.
        trackStartX = thumbHalfWidth + getPaddingLeft();
    }

    protected void drawLeftThumb(Canvas canvas) {
        int leftIndex = getLeftIndex();
        // Needs `degreePositions` filled by `drawTrack` earlier in this frame. The thumb x is
        // reset to the tick of the selected value, so a min that took the max value is drawn on
        // the max's tick.
        float leftIndexValue = degreePositions.get(leftIndex);
        drawThumb(leftIndexValue, Thumb.MIN.equals(pressedThumb), canvas);
        leftThumbX = leftIndexValue;
    }

    protected void drawRightThumb(Canvas canvas) {
        int rightIndex = getRightIndex();
        float rightIndexValue = degreePositions.get(rightIndex);
        drawThumb(rightIndexValue, Thumb.MAX.equals(pressedThumb), canvas);
        rightThumbX = rightIndexValue;
    }

    protected int getLeftIndex() {
        // `indexOf` compares with equals, so only a selected value equal to an Integer entry is
        // found; any other value is drawn at the first tick.
        int leftIndex = degreeValues.indexOf(selectedMinValue);
        if (leftIndex == -1) {
            leftIndex = 0;
        }
        return leftIndex;
    }

    protected int getRightIndex() {
        // A selected max not found in the list is drawn at the last tick.
        int rightIndex = degreeValues.indexOf(selectedMaxValue);
        if (rightIndex == -1) {
            rightIndex = degreeValues.size() - 1;
        }
        return rightIndex;
    }

    protected void drawTrack(Canvas canvas, RectF track) {
        float startXInner = track.left;
        float startYInner = track.bottom;
        // Example: a 610px track with 62 years gives 10px per year.
        stepWidth = (track.width() / (degreeValues.size() - 1));
        paint.setColor(Color.WHITE);
        paint.setTextSize(degreeTextSize);

        float startYPrevious = startYInner + degreeTopOffset;
        float startYPreviousTextLine = startYPrevious + degreeLineHeight + degreeTextTopOffset + degreeTextSize;

        float valueX = startXInner;
        degreePositions.clear();
        for (Integer i : degreeValues) {
            // One position per year keeps `degreePositions` aligned index by index with
            // `degreeValues`.
            degreePositions.add(valueX);

            // Years within the selected range, inclusive, get the active tick color.
            int colorId = (i >= getSelectedMinValue().intValue() && i <= getSelectedMaxValue().intValue()) ? R.color.Search_Seekbar_Degree_Active : R.color.Search_Seekbar_Degree_NotActive;
            degreePaint.setColor(getResources().getColor(colorId));


            if (highlightedValues.contains(i)) {
                // Draw text
                final String currentText = Integer.toString(i);
                paint.setColor(getContext().getResources().getColor(R.color.AgeSeekBar_Text));
                // The label starts 7px left of its tick.
                canvas.drawText(currentText, valueX - 7, startYPreviousTextLine, paint);

                // Labelled years get the labelled-tick width and height; `startXInner` advances in
                // step with `valueX`, so each tick is vertical.
                degreePaint.setStrokeWidth(degreeTextLineWidth);
                //Draw degree lines
                canvas.drawLine(valueX, startYPrevious, startXInner, startYPrevious + degreeTextLineHeight, degreePaint);
            } else if (i % 2 == 0) {
                // Draw degree lines

                degreePaint.setStrokeWidth(degreeLineWidth);
                // Unlabelled even years get the shorter tick; odd unlabelled years get none.
                canvas.drawLine(valueX, startYPrevious, startXInner, startYPrevious + degreeLineHeight, degreePaint);
            }
            valueX += stepWidth;
            startXInner += stepWidth;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.Search_Seekbar_NotActive));
        paint.setAntiAlias(true);
        // Background track, with circles of half the track height rounding both ends.
        canvas.drawRect(track, paint);
        canvas.drawCircle(track.left, (track.top + track.bottom) / 2, trackHeight / 2, paint);
        canvas.drawCircle(track.right, (track.top + track.bottom) / 2, trackHeight / 2, paint);

        int leftIndex = getLeftIndex();
        int rightIndex = getRightIndex();

        // The active span runs between the ticks of the selected values and is drawn over the
        // background.
        track.left = degreePositions.get(leftIndex);
        track.right = degreePositions.get(rightIndex);
        paint.setColor(getResources().getColor(R.color.Search_Seekbar_Active));
        canvas.drawRect(track, paint);
    }

    private float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

}
