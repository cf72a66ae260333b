/*
 * Click handler for one emoji cell: it inserts its fixed emoji into the EmojiEditText held in the
 * adapter's package-private editText field.
 */
package com.galbeto.sdk.ui.widget.emojismile;

import android.view.View;

class EmojiClickListener implements View.OnClickListener {

    final EmojiPagerAdapter adapter;
    final Emoji emoji;

    EmojiClickListener(EmojiPagerAdapter adapter, Emoji emoji) {
        this.adapter = adapter;
        this.emoji = emoji;
    }

    @Override
    public void onClick(View v) {
        adapter.editText.insertEmoji(emoji);
    }
}
