/*
 * Checks that showViews skips a null first entry and still brings the next view from GONE to fully
 * visible once two seconds of looper time have passed.
 */
package com.galbeto.multisite.manager;

import android.os.Looper;
import android.view.View;

import com.galbeto.multisite.DatingApplicationMS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnimationManagerTest {

    @Test
    public void viewsFadeInPastAMissingFirstOne() {
        DatingApplicationMS app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
        View view = new View(app);
        view.setVisibility(View.GONE);

        // The null comes first, so a loop that stopped at it would leave the view hidden.
        app.getViewHelper().showViews(new View[]{null, view});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(View.VISIBLE, view.getVisibility());
        // A delta of 0 demands that the alpha reach exactly 1.
        assertEquals(1f, view.getAlpha(), 0f);
    }
}
