/*
 * An IQ packet whose child element XML is a fixed string, given at construction and returned
 * unchanged by getChildElementXML.
 */
package com.galbeto.multisite.chat.packets;

import java.util.List;
import java.util.Vector;

import org.jivesoftware.smack.packet.IQ;

public class MessagesIQ extends IQ {
    private List<ChatMessage> messages = new Vector<ChatMessage>();
    private String childXml;

    protected  MessagesIQ(String childXml){
        super();
        this.childXml = childXml;
    }

    @Override
    public CharSequence getChildElementXML() {
        return childXml;
    }
}
