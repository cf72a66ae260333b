/*
 * Reads a MUC user x element into a generic extension keyed by name. It copies title, jid, sex,
 * role and affiliation from item children and stops at the closing x tag.
 */
package com.galbeto.multisite.xmpp;

import java.io.IOException;

import org.jivesoftware.smack.packet.DefaultPacketExtension;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MucUserExtensionProvider implements PacketExtensionProvider {

    public MucUserExtensionProvider() {}

    @Override
    public PacketExtension parseExtension(XmlPullParser parser) throws IOException, XmlPullParserException {
        boolean done = false;
        // The element name and namespace are fixed, whatever the parser is positioned on.
        DefaultPacketExtension extension = new DefaultPacketExtension("x", "http://jabber.org/protocol/muc#user");
        while (!done) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.START_TAG) {
                // Each item overwrites the same five keys, so when there are several items only
                // the last one's values remain.
                if (parser.getName().equals("item")) {
                    extension.setValue("title", parser.getAttributeValue("", "title"));
                    extension.setValue("jid", parser.getAttributeValue("", "jid"));
                    extension.setValue("sex", parser.getAttributeValue("", "sex"));
                    extension.setValue("role", parser.getAttributeValue("", "role"));
                    extension.setValue("affiliation", parser.getAttributeValue("", "affiliation"));
                }

            } else if (eventType == XmlPullParser.END_TAG) {
                // Only the x end tag ends parsing, so nested end tags such as item's are passed
                // over.
                if (parser.getName().equals("x")) {
                    done = true;
                }
            }
        }
        return extension;
    }
}
