/*
 * IQ result that HistoryIQProvider fills with the peer id and the history items in document order.
 * getChildElementXML returns only the element name given at construction, not the items.
 */
package com.galbeto.multisite.xmpp;

import java.util.List;
import java.util.Vector;

import org.jivesoftware.smack.packet.IQ;

public class HistoryResult extends IQ {

    /**
     * Vector keeps item additions synchronized.
     */
    private List<HistoryItem> items = new Vector<HistoryItem>();
    private String elementName;
    private String withJid;

    protected HistoryResult(String elementName) {
        this.elementName = elementName;
    }

    public void addItem(HistoryItem item) {
        items.add(item);
    }

    public List<HistoryItem> getItems() {
        return items;
    }

    @Override
    public CharSequence getChildElementXML() {
        return elementName;
    }

    public void setWithJid(String withJid) {
        this.withJid = withJid;
    }

    public String getWithJid() {
        return withJid;
    }
}
