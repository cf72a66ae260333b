/*
 * Parses a short-history query result into a HistoryResult. The query's with attribute, cut at its
 * @, becomes the peer id. Each item child becomes a HistoryItem with its own flag, UTC timestamp
 * and text, and parsing ends at the closing query tag.
 */
package com.galbeto.multisite.xmpp;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HistoryIQProvider implements IQProvider {
    /**
     * Stamps carry no zone suffix and are read as UTC, which the constructor sets.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    private final TimeZone utc = TimeZone.getTimeZone("UTC");

    public HistoryIQProvider() {
        dateFormat.setTimeZone(utc);
    }

    @Override
    public IQ parseIQ(XmlPullParser parser) throws IOException, ParseException, XmlPullParserException {
        HistoryResult result = new HistoryResult("query");
        boolean done = false;
        while (!done) {
            // Checked before advancing, so it sees the query start tag the parser is on when
            // parseIQ is entered. A with value lacking @ gives index -1, and substring throws.
            if ("query".equals(parser.getName())) {
                String with = parser.getAttributeValue("", "with");
                int index = with.indexOf("@");
                result.setWithJid(with.substring(0, index));
            }
            int eventType = parser.next();
            if (eventType == XmlPullParser.START_TAG) {
                if (parser.getName().equals("item")) {
                    result.addItem(parseItem(parser));
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                if (parser.getName().equals("query")) {
                    done = true;
                }
            }
        }
        return result;
    }

    private HistoryItem parseItem(XmlPullParser parser)
            throws IOException, ParseException, XmlPullParserException {
        HistoryItem item = new HistoryItem();
        item.setOwn(Boolean.valueOf(parser.getAttributeValue("", "own")));
        // A stamp that does not match the pattern throws ParseException; getTime gives epoch
        // milliseconds.
        item.setStamp(dateFormat.parse(parser.getAttributeValue("", "stamp")).getTime());
        // nextText consumes the text and stops on the item's end tag, so the outer loop continues
        // from there.
        item.setText(parser.nextText());
        return item;
    }
}
