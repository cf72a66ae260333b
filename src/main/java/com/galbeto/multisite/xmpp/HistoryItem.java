/*
 * One history entry: the message text, its time in epoch milliseconds, and whether the current
 * user sent it. The Expose marks let Gson serialize these fields.
 */
package com.galbeto.multisite.xmpp;

import com.google.gson.annotations.Expose;

public class HistoryItem {

    @Expose
    private String text;
    @Expose
    private long stamp;
    @Expose
    private boolean own;

    public String getText() {return text;}

    public void setText(String text) {this.text = text;}

    public long getStamp() {return stamp;}

    public void setStamp(long stamp) {this.stamp = stamp;}

    public boolean isOwn() {
        return own;
    }

    public void setOwn(boolean own) {
        this.own = own;
    }
}
