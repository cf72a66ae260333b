/*
 * IQ asking for the short chat history with one user. The given id is XML-escaped, "@chat" is
 * appended, and the result is sent as the query's with attribute.
 */
package com.galbeto.multisite.xmpp;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;

public class HistoryRequest extends IQ {

    private String withJid;

    @Override
    public CharSequence getChildElementXML() {
        return getQueryXml();
    }

    public HistoryRequest(String withJid) {
        this.withJid = withJid;
    }

    public String getQueryXml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(
                        "<query xmlns=\"easydate:iq:short-history\" with=\""
                        + StringUtils.escapeForXML(withJid)
                        + "@chat\"/>");
        return (buffer.toString());
    }
}
