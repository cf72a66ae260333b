/*
 * Adds no behavior of its own; its three constructors pass straight to AppCompatEditText, so it
 * can be built from code, from layouts and with a style.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Text input of the sign-in forms; its right-hand drawable is the field's action icon, which
 * the form's touch listener handles.
 */
public class InputField extends AppCompatEditText {

    public InputField(Context context) {
        super(context);
    }

    public InputField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lets the caller choose the default style attribute.
     */
    public InputField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
