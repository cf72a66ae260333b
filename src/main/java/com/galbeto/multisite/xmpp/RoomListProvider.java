/*
 * Parses a room list query into a RoomListResult. Each room child becomes a ChatRoomDetails built
 * from its jid, title and count attributes, until the closing query tag.
 */
package com.galbeto.multisite.xmpp;

import java.io.IOException;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.galbeto.multisite.chatroom.models.ChatRoomDetails;

public class RoomListProvider implements IQProvider {

    @Override
    public IQ parseIQ(XmlPullParser parser) throws IOException, XmlPullParserException {
        boolean done = false;
        RoomListResult result = new RoomListResult("query");
        while (!done) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.START_TAG) {
                // Other child elements are skipped, and rooms keep document order.
                if (parser.getName().equals("room")) {
                    result.addRoom(parseRoom(parser));
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                if (parser.getName().equals("query")) {
                    done = true;
                }
            }
        }

        return result;
    }

    private ChatRoomDetails parseRoom(XmlPullParser parser) {
        ChatRoomDetails details = new ChatRoomDetails();
        details.setRoomId(parser.getAttributeValue("", "jid"));
        details.setRoomName(parser.getAttributeValue("", "title"));
        // The count attribute is stored as the maximum number of users; a missing or non-numeric
        // value throws NumberFormatException out of parseIQ.
        details.setMaxUsers(Integer.valueOf(parser.getAttributeValue("", "count")));
        return details;
    }
}
