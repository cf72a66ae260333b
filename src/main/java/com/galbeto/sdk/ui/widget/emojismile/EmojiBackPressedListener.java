/*
 * Single-method callback, so a lambda or a small class can implement it.
 */
package com.galbeto.sdk.ui.widget.emojismile;

/**
 * Told by EmojiEditText when the back key reaches it before the input method.
 */
public interface EmojiBackPressedListener {

    void onBackPressed();
}
