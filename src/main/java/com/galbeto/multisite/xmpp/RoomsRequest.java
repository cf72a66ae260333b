/*
 * IQ that asks the chat service for its room list with an empty get-rooms query; the recipient is
 * always the address chat.
 */
package com.galbeto.multisite.xmpp;

import org.jivesoftware.smack.packet.IQ;

public class RoomsRequest extends IQ {

    @Override
    public CharSequence getChildElementXML() {
        return getQueryXml();
    }

    @Override
    public String getTo() {
        return "chat";
    }

    public String getQueryXml() {
        StringBuffer buffer = new StringBuffer();
        buffer
                .append("<query xmlns=\"easydate:iq:get-rooms\"/>");
        return (buffer.toString());
    }
}
