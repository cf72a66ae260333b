/*
 * An immutable pair made of a button's postback attribute and its text content.
 */
package com.galbeto.multisite.chat.packets.buttons;

public class ChatButton {
    private final String postback;
    private final String text;

    public ChatButton(String postback, String text) {
        this.postback = postback;
        this.text = text;
    }
}
