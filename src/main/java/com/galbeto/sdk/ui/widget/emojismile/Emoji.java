/*
 * Immutable pair of an emoji's message code and its drawable resource id; both fields are final
 * and set only by the constructor.
 */
package com.galbeto.sdk.ui.widget.emojismile;

/**
 * One emoji of the keyboard: the text it stands for in a message and the icon that shows it.
 */
public class Emoji {
    private final String code;
    private final int iconResId;

    public Emoji(String code, int iconResId) {
        this.code = code;
        this.iconResId = iconResId;
    }

    public String getCode() {
        return code;
    }

    public int getIconResId() {
        return iconResId;
    }
}
