/*
 * Checks two seek bars under Robolectric. An AgeRangeSeekBar is laid out so each age falls on a
 * known pixel, then tapped to see which thumb moves and where it lands. A SnappingSeekBar set to
 * 13 items is pushed to full progress to see which item it reports.
 */
package com.galbeto.multisite.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SeekBarsTest {

    /**
     * 62 degrees, 18 to 79, 10 px apart: degree d sits at x (d - 18) * 10.
     */
    @Test
    public void ageTapMovesTheCloserThumbToTheNearestDegree() {
        AgeRangeSeekBar<Integer> bar = new AgeRangeSeekBar<Integer>(18, 79, RuntimeEnvironment.getApplication());
        bar.setSelectedMinValue(18);
        bar.setSelectedMaxValue(79);
        // 61 gaps of 10 px cover 0 to 610, so the width is exactly 610 for 18 to 79.
        bar.layout(0, 0, 610, 200);
        bar.draw(new Canvas(Bitmap.createBitmap(610, 200, Bitmap.Config.ARGB_8888)));

        // x 208 lies between ages 38 (x 200) and 39 (x 210) and is nearer 210, so it snaps to 39.
        tap(bar, 208);
        assertEquals(39, bar.getSelectedMinValue().intValue());
        // Thumbs at 210 and 610: 300 is closer to the min thumb.
        tap(bar, 300);
        // x 300 is exactly age 48, so the min thumb lands there.
        assertEquals(48, bar.getSelectedMinValue().intValue());
        // Only the closer thumb moves; the max stays at 79.
        assertEquals(79, bar.getSelectedMaxValue().intValue());
    }

    @Test
    public void snappingToTheFarEndSelectsTheLastItem() {
        SnappingSeekBar bar = new SnappingSeekBar(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        bar.setItemCount(13);
        final List<Integer> selected = new ArrayList<>();
        bar.setChangeListener(new OnSnappingSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onItemSelected(int itemIndex, String itemLabel) {
                selected.add(itemIndex);
            }
        });
        bar.setProgress(100);
        // At progress 100, which is a SeekBar's default maximum, the 13 items give index 12, the
        // last one; only the first callback is checked.
        assertEquals(12, selected.get(0).intValue());
    }

    /**
     * A tap is a DOWN then an UP at the same x and y 50, 10 ms apart.
     */
    private static void tap(AgeRangeSeekBar<Integer> bar, float x) {
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 50, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 50, 0));
    }
}
