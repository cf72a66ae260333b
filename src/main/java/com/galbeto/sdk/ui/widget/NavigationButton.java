/*
 * Centered, clickable text view used as a menu button; hideLabel reduces it to its icon.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Menu button: the icon is the top drawable, the label is the text. Without the label the
 * text is kept as the content description.
 */
public class NavigationButton extends AppCompatTextView {

    public NavigationButton(Context context) {
        this(context, null);
    }

    public NavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    public void hideLabel() {
        // Only a non-empty label is moved, so a second call keeps the description from the first
        // call instead of clearing it.
        if (getText().length() > 0) {
            setContentDescription(getText());
            setText(null);
        }
        // No text is left, so the drawable padding is set to 0.
        setCompoundDrawablePadding(0);
    }
}
