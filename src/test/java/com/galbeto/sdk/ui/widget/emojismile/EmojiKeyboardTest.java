/*
 * Checks one page of EmojiPagerAdapter wired to an EmojiEditText. Instantiating page 0 adds a
 * LinearLayout of rows to the container. Clicking the first cell types the first emoji of the
 * application's EmojiManager, and the delete cell clears it. destroyItem then removes the page.
 * The activity comes from Robolectric, so getApplication gives the app's DatingApplication, which
 * holds the emoji list.
 */
package com.galbeto.sdk.ui.widget.emojismile;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galbeto.sdk.DatingApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EmojiKeyboardTest {

    @Test
    public void emojiCellInsertsItsCodeAndDeleteCellRemovesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmojiEditText input = new EmojiEditText(activity);
        EmojiPagerAdapter adapter = new EmojiPagerAdapter(activity, input, 3, 7);
        FrameLayout container = new FrameLayout(activity);

        Object page = adapter.instantiateItem(container, 0);
        // instantiateItem adds the page to the container as child 0, and that page's own child 0
        // is the first row of cells.
        ViewGroup firstRow = (ViewGroup) ((LinearLayout) container.getChildAt(0)).getChildAt(0);
        Emoji first = ((DatingApplication) activity.getApplication()).getEmojiManager().getEmojis().get(0);

        firstRow.getChildAt(0).performClick();
        // getPlainText returns the emoji's code rather than any rendered form, so it can be
        // compared with Emoji.getCode.
        assertEquals(first.getCode(), input.getPlainText());

        // the last cell of the first row is the delete key
        firstRow.getChildAt(6).performClick();
        assertEquals("", input.getPlainText());

        // a page the pager no longer keeps is taken out of it
        adapter.destroyItem(container, 0, page);
        assertEquals(0, container.getChildCount());
    }
}
