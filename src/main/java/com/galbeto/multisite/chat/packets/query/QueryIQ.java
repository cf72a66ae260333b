/*
 * An IQ packet that collects QueryItem entries and returns the string given at construction as its
 * child element XML; QueryIQProvider passes "query".
 */
package com.galbeto.multisite.chat.packets.query;

import java.util.List;
import java.util.Vector;

import org.jivesoftware.smack.packet.IQ;

public class QueryIQ extends IQ {
    private List<QueryItem> items = new Vector<>();
    private String query;

    protected  QueryIQ(String query){
        super();
        this.query = query;
    }

    public void addItem(QueryItem item){
        this.items.add(item);
    }

    @Override
    public CharSequence getChildElementXML() {
        return query;
    }

}
