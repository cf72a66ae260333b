/*
 * Parses a buttons element into a ButtonsExtension by reading events until the closing buttons
 * tag. Each button start tag becomes a ChatButton.
 */
package com.galbeto.multisite.chat.packets.buttons;

import java.io.IOException;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ButtonsExtensionProvider implements PacketExtensionProvider {

    @Override
    public PacketExtension parseExtension(XmlPullParser parser) throws IOException, XmlPullParserException {
        boolean done = false;
        ButtonsExtension buttonsExtension= new ButtonsExtension("buttons", "jabber:client");

        while (!done) {
            int eventType = parser.next();

            if (eventType == XmlPullParser.START_TAG) {
                if (parser.getName().equals("button")) {
                    // The postback attribute must be read before nextText(), because nextText()
                    // moves the parser from the start tag to the button's end tag. The loop then
                    // ignores that end tag, since it is not named buttons.
                    buttonsExtension.addButton(new ChatButton(parser.getAttributeValue("", "postback"), parser.nextText()));
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                if (parser.getName().equals("buttons")) {
                    done = true;
                }
            }
        }
        return buttonsExtension;
    }
}
