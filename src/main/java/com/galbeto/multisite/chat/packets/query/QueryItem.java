/*
 * A mutable holder for one query item's postback value and its text, both set by QueryIQProvider.
 */
package com.galbeto.multisite.chat.packets.query;

public class QueryItem {
    private String postback;
    private String text;

    public void setPostback(String postback) {
        this.postback = postback;
    }

    public void setText(String text) {
        this.text = text;
    }
}
