/*
 * Checks that EmojiManager marks each emoji code in an Editable with an ImageSpan and leaves the
 * text itself unchanged. It runs the manager twice on the same text to make sure a second pass
 * adds no more spans.
 */
package com.galbeto.sdk.manager;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EmojiManagerTest {

    @Test
    public void eachEmojiCodeIsShownAsItsIconAndTheTextStays() {
        EmojiManager manager = new EmojiManager(null);
        Editable text = new SpannableStringBuilder("hi :) see you <3 :)");
        manager.applyEmoji(RuntimeEnvironment.getApplication(), text);
        // The second pass must not add spans: three codes still give three spans, not six.
        manager.applyEmoji(RuntimeEnvironment.getApplication(), text);

        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(3, spans.length);
        assertEquals("hi :) see you <3 :)", text.toString());
        List<String> codes = new ArrayList<>();
        for (ImageSpan span : spans) {
            codes.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        }
        // Sorted, because the order of getSpans is not what is being tested.
        Collections.sort(codes);
        assertEquals(Arrays.asList(":)", ":)", "<3"), codes);
    }
}
