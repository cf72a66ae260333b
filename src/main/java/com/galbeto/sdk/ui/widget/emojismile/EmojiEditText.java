/*
 * EditText that receives emoji from the picker. insertEmoji hands the emoji, the context and this
 * view to the application's EmojiManager, which does the insertion. All context menu actions are
 * swallowed, and an optional listener hears about the back key before the input method does.
 */
package com.galbeto.sdk.ui.widget.emojismile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.manager.EmojiManager;

public class EmojiEditText extends EditText {
    private EmojiManager emojiManager;

    private EmojiBackPressedListener backPressedListener;

    public EmojiEditText(Context context) {
        super(context);
        initEmojiManager(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEmojiManager(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initEmojiManager(context);
    }

    private void initEmojiManager(Context context) {
        // The application context must be a DatingApplication; any other application class makes
        // this cast throw during construction.
        emojiManager = ((DatingApplication) getContext().getApplicationContext()).getEmojiManager();
    }

    public void insertEmoji(Emoji emoji) {
        emojiManager.insertEmoji(getContext(), emoji, this);
    }

    public String getPlainText(){
        return getText().toString();
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // all context menu actions (including paste) are ignored
        return true;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The key action is not checked, so the listener fires for both the down and the up event
        // of a single back press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && backPressedListener != null) {
            backPressedListener.onBackPressed();
        }
        // The event is then dispatched normally and that result is returned, so the back key still
        // reaches the usual handling.
        return super.dispatchKeyEvent(event);
    }

    public void setBackPressedListener(EmojiBackPressedListener backPressedListener) {
        this.backPressedListener = backPressedListener;
    }
}
