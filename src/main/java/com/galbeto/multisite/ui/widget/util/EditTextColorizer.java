/*
 * Text watcher that shows an edit text in textColor until its first change and in hintColor
 * afterwards. attach focuses the field, sets both the text and hint to textColor and starts
 * watching. On the first change, afterTextChanged switches both to hintColor and stops watching.
 * The colors must be set before attach.
 */
package com.galbeto.multisite.ui.widget.util;

import android.text.Editable;
import android.widget.EditText;

import com.galbeto.sdk.util.TextWatcherAdapter;

public class EditTextColorizer extends TextWatcherAdapter {

    private EditText editText;
    private int textColor;
    private int hintColor;

    public void attach(EditText editText) {
        this.editText = editText;
        editText.requestFocus();
        applyHintColor();
        editText.setTextColor(textColor);
        editText.setHintTextColor(textColor);
        editText.addTextChangedListener(this);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setHintColor(int hintColor) {
        this.hintColor = hintColor;
    }

    @Override
    public void afterTextChanged(Editable s) {
        applyHintColor();
    }

    private void applyHintColor() {
        editText.setTextColor(hintColor);
        editText.setHintTextColor(hintColor);
        editText.removeTextChangedListener(this);
    }
}
