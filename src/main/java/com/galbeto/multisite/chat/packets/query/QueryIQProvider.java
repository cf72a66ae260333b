/*
 * Parses a query IQ by reading events until the closing query tag. parseItem turns each item start
 * tag into a QueryItem, which is appended in document order.
 */
package com.galbeto.multisite.chat.packets.query;

import java.io.IOException;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QueryIQProvider implements IQProvider {
    @Override
    public IQ parseIQ(XmlPullParser parser) throws IOException, XmlPullParserException {
        boolean done = false;
        QueryIQ queryIQ= new QueryIQ("query");

        while (!done) {
            int eventType = parser.next();

            if (eventType == XmlPullParser.START_TAG) {
                if (parser.getName().equals("item")) {
                    queryIQ.addItem(parseItem(parser));
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                if (parser.getName().equals("query")) {
                    done = true;
                }
            }
        }
        return queryIQ;
    }

    private QueryItem parseItem(XmlPullParser parser) throws IOException, XmlPullParserException {
        QueryItem item = new QueryItem();
        // String.valueOf turns a missing postback attribute into the four-letter text "null"
        // rather than a null reference.
        item.setPostback(String.valueOf(parser.getAttributeValue("", "postback")));
        // nextText() must run after the attribute read, because it moves the parser off the start
        // tag and onto the item's end tag.
        item.setText(parser.nextText());
        return item;
    }
}
