/*
 * Parses an attachments element into an AttachmentsExtension by pulling parser events until the
 * closing attachments tag. Each attachment start tag becomes an Attachment built from its id,
 * nick, age, photo and type attributes.
 */
package com.galbeto.multisite.chat.packets.attachments;

import java.io.IOException;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AttachmentsExtensionProvider implements PacketExtensionProvider {

    @Override
    public PacketExtension parseExtension(XmlPullParser parser) throws IOException, XmlPullParserException {
        boolean done = false;
        // The element name and namespace are fixed here and are not read from the incoming XML.
        AttachmentsExtension attachmentsExtension= new AttachmentsExtension("attachments", "jabber:client");

        while (!done) {
            // Start tags with any other name are passed over without reading their content. The
            // loop ends at the first end tag named attachments.
            int eventType = parser.next();

            if (eventType == XmlPullParser.START_TAG) {
                if (parser.getName().equals("attachment")) {
                    attachmentsExtension.addAttachment(new Attachment(parser.getAttributeValue("", "id"), parser.getAttributeValue("", "nick"), parser.getAttributeValue("", "age"), parser.getAttributeValue("", "photo"), parser.getAttributeValue("", "type")));
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                if (parser.getName().equals("attachments")) {
                    done = true;
                }
            }
        }
        return attachmentsExtension;
    }
}
