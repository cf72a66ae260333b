/*
 * Checks the MP4 views under Robolectric by using their package-private fields. It tests how a
 * match_parent video view measures its height from the video's size. It also tests that a bubble
 * built in code starts preparing its video when an event for its own message arrives.
 */
package com.galbeto.multisite.ui.widget.mp4;

import android.net.Uri;
import android.view.View;

import com.galbeto.multisite.events.ChatMessageEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class Mp4ViewsTest {

    @Test
    public void videoMatchingItsParentTakesTheGivenWidthAtTheVideosRatio() {
        MP4VideoView view = new MP4VideoView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.layout_width, "match_parent").build());
        view.videoWidth = 1280;
        view.videoHeight = 720;
        // The width is exact at 400 and the height is left open, so the view sets the height: 400
        // × 720 / 1280 = 225.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(400, view.getMeasuredWidth());
        assertEquals(225, view.getMeasuredHeight());
    }

    @Test
    public void bubbleMadeInCodePlaysItsMessagesVideo() {
        ChatMP4MsgView bubble = new ChatMP4MsgView(RuntimeEnvironment.getApplication());
        bubble.setMessageId("m1");
        // The event's message id matches the bubble's "m1", so this bubble is the one that acts on
        // it.
        bubble.onEvent(new ChatMessageEvent("m1", Uri.parse("file:///video.mp4")));
        // A prepared listener being set shows that the video view was given the video to play.
        assertNotNull(bubble.videoView.preparedListener);
    }
}
