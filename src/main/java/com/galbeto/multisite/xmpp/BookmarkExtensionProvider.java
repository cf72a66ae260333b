/*
 * Turns a bookmark element into a BookmarkExtension holding its time attribute, then advances the
 * parser to an end tag so the caller resumes after it.
 */
package com.galbeto.multisite.xmpp;

import java.io.IOException;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BookmarkExtensionProvider implements PacketExtensionProvider {

    @Override
    public PacketExtension parseExtension(XmlPullParser parser) throws IOException, XmlPullParserException {
        boolean done = false;
        BookmarkExtension extension = new BookmarkExtension("bookmark", "jabber:client");
        // A missing or non-numeric time attribute makes parseLong throw NumberFormatException.
        extension.setTime(Long.parseLong(parser.getAttributeValue("", "time")));
        // Stops at the first END_TAG of any name; for a childless element that is its own closing
        // tag.
        while (!done) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.END_TAG) {
                done = true;
            }
        }
        return extension;
    }
}
