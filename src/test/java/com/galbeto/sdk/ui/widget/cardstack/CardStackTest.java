/*
 * Drives a CardStack under Robolectric with a five-item ArrayAdapter of "a" to "e", laid out at
 * 1000 by 1000 pixels. Tests feed synthetic touch gestures to the top card and then idle the main
 * looper, so delayed work and listener callbacks finish before the asserts. A RecordingListener
 * writes each completed swipe into the completed list as "index direction". Tests read both that
 * list and the text of the view now on top.
 */
package com.galbeto.sdk.ui.widget.cardstack;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardStackTest {

    private CardStack stack;
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<String> completed = new ArrayList<>();

    @Before
    public void setUp() {
        stack = new CardStack(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        stack.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c", "d", "e")));
        stack.setSwipeListener(new RecordingListener(completed));
        // Measuring and laying out before any touch gives the cards a real size. The gesture
        // coordinates in the tests assume this 1000 by 1000 area.
        stack.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        stack.layout(0, 0, 1000, 1000);
    }

    @Test
    public void longDragDismissesTopCardAndShowsNext() {
        // Moves 500 px right and 200 px up, which reports card 0 ("a") as swiped TOP_RIGHT and
        // leaves "b" on top.
        drag(100, 500, 600, 300);

        assertEquals(Arrays.asList("0 TOP_RIGHT"), completed);
        assertEquals("b", ((TextView) stack.getTopView()).getText().toString());
    }

    @Test
    public void shortDragKeepsTopCard() {
        // Moves only 150 px right and 50 px down; the test expects no callback and "a" still on
        // top.
        drag(100, 500, 250, 550);

        assertTrue(completed.isEmpty());
        assertEquals("a", ((TextView) stack.getTopView()).getText().toString());
    }

    @Test
    public void stackMadeInCodeTakesAnOffsetBeforeItsAdapter() {
        // This stack has no attribute set and is never measured or laid out. The test only checks
        // that calling setSwipeOffset before setAdapter still puts the first item on top.
        stack = new CardStack(RuntimeEnvironment.getApplication());
        stack.setSwipeOffset(20);
        stack.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        assertEquals("a", ((TextView) stack.getTopView()).getText().toString());
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        // getTopView gives the adapter's TextView, so the gesture goes to its parent, which
        // receives the touches.
        View top = (View) stack.getTopView().getParent();
        long down = SystemClock.uptimeMillis();
        // All four events share the same downTime and are 50 ms apart, with a midway move so the
        // drag has an intermediate step.
        top.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        top.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        top.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, toX, toY, 0));
        top.dispatchTouchEvent(MotionEvent.obtain(down, down + 150, MotionEvent.ACTION_UP, toX, toY, 0));
        // Advances the paused main looper two seconds so that messages posted or delayed by the
        // gesture run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Hands 300 to DefaultSwipeListener and overrides only onSwipeComplete, so every other
     * callback keeps its default behaviour.
     */
    static class RecordingListener extends DefaultSwipeListener {
        final List<String> completed;

        RecordingListener(List<String> completed) {
            super(300);
            this.completed = completed;
        }

        @Override
        public void onSwipeComplete(int index, SwipeDirection direction) {
            completed.add(index + " " + direction);
        }
    }
}
