package com.galbeto.multisite.xmpp;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;

/**
 * A room moderator's change to one member: an affiliation (e.g. outcast, which bans) or a role
 * (e.g. visitor, which mutes).
 */
public class RoomAdminRequest extends IQ {
    private final String attribute;
    private final String value;
    private final String userJid;

    public RoomAdminRequest(String roomJid, String attribute, String value, String userJid) {
        this.attribute = attribute;
        this.value = value;
        this.userJid = userJid;
        setTo(roomJid);
        setType(Type.SET);
    }

    @Override
    public CharSequence getChildElementXML() {
        return "<query xmlns=\"http://jabber.org/protocol/muc#admin\"><item " + attribute + "=\""
                + StringUtils.escapeForXML(value) + "\" jid=\"" + StringUtils.escapeForXML(userJid) + "\"/></query>";
    }
}
