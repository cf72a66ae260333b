/*
 * Backspace cell handler: it sends a synthetic KEYCODE_DEL key-down to the adapter's edit text, so
 * the deletion follows the same key handling as a hardware delete press.
 */
package com.galbeto.sdk.ui.widget.emojismile;

import android.view.KeyEvent;
import android.view.View;

class EmojiDeleteClickListener implements View.OnClickListener {

    final EmojiPagerAdapter adapter;

    EmojiDeleteClickListener(EmojiPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        adapter.editText.dispatchKeyEvent(keyEvent);
    }
}
