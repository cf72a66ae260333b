/*
 * Holds a fixed emoji set and turns emoji codes in editable text into ImageSpans. insertEmoji
 * edits the text, then reapplies the spans over all of it with applyEmoji, so icons always match
 * the current text.
 */
package com.galbeto.sdk.manager;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.galbeto.multisite.R;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.ui.widget.emojismile.Emoji;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

/**
 * The emoji set: a message holds an emoji as its text code, which is shown as the emoji's icon.
 */
public class EmojiManager {

    /**
     * Arrays.asList gives a fixed-size list; getEmojis returns this same list, so callers cannot
     * add or remove emojis.
     */
    private final List<Emoji> emojis = Arrays.asList(
            new Emoji(":)", R.drawable.emoji_smile),
            new Emoji(":(", R.drawable.emoji_sad),
            new Emoji(";)", R.drawable.emoji_wink),
            new Emoji(":D", R.drawable.emoji_laugh),
            new Emoji(":P", R.drawable.emoji_tongue),
            new Emoji(":O", R.drawable.emoji_surprise),
            new Emoji("<3", R.drawable.emoji_heart),
            new Emoji(":*", R.drawable.emoji_kiss));

    public EmojiManager(DatingApplication app) {
    }

    public List<Emoji> getEmojis() {
        return emojis;
    }

    /**
     * Puts the emoji's code in place of the selection (or at the cursor) and shows it as its icon.
     */
    public void insertEmoji(Context context, Emoji emoji, EditText editText) {
        Editable text = editText.getText();
        // The selection can be backward (start after end), and the values can be -1 when there is
        // none. Taking min and max, clamped at 0, gives a forward range: start 7 and end 3 replace
        // 3..7, and -1 and -1 insert at 0.
        int start = Math.max(Math.min(editText.getSelectionStart(), editText.getSelectionEnd()), 0);
        int end = Math.max(Math.max(editText.getSelectionStart(), editText.getSelectionEnd()), 0);
        text.replace(start, end, emoji.getCode());
        // Reapplied over the whole text, so codes that were split or joined by the edit get
        // correct icons.
        applyEmoji(context, text);
    }

    /**
     * Shows every emoji code in the text as the emoji's icon; the text itself is not changed.
     */
    public void applyEmoji(Context context, Editable text) {
        // Every ImageSpan is removed first, emoji or not, so repeated calls do not stack spans and
        // text that is no longer a code loses its icon.
        for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
            text.removeSpan(span);
        }
        String plain = text.toString();
        for (Emoji emoji : emojis) {
            int index = plain.indexOf(emoji.getCode());
            // Each search resumes at the end of the last match, so matches do not overlap: "<3<3"
            // gets spans at 0..2 and 2..4.
            while (index >= 0) {
                int end = index + emoji.getCode().length();
                // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span, so the icon
                // covers only the code.
                text.setSpan(new ImageSpan(context, emoji.getIconResId()), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = plain.indexOf(emoji.getCode(), end);
            }
        }
    }
}
