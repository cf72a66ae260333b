/*
 * Feeds XML strings to the chat providers through a namespace-aware pull parser that is already at
 * the root start tag. The tests cover history items with whitespace between them, a bookmark's
 * time attribute, and room equality. Room equality is read only from the parsed id, not from title
 * or count.
 */
package com.galbeto.multisite.xmpp;

import com.galbeto.multisite.chatroom.models.ChatRoomDetails;

import org.junit.Test;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class XmppProvidersTest {

    @Test
    public void historyWithWhitespaceBetweenItemsIsRead() throws Exception {
        HistoryResult history = (HistoryResult) new HistoryIQProvider().parseIQ(parserAt(
                "<query xmlns='easydate:iq:short-history' with='1002@chat'>\n"
                        + "  <item own='true' stamp='2020-01-02T03:04:05'>hi</item>\n"
                        + "  <item own='false' stamp='2020-01-02T03:05:05'>hello</item>\n"
                        + "</query>"));

        // Only the part of the with attribute before the @ is kept.
        assertEquals("1002", history.getWithJid());
        assertEquals(2, history.getItems().size());
        assertTrue(history.getItems().get(0).isOwn());
        // The expected value is 2020-01-02T03:04:05 read as UTC, in milliseconds.
        assertEquals(1577934245000L, history.getItems().get(0).getStamp());
        assertEquals("hello", history.getItems().get(1).getText());
    }

    @Test
    public void bookmarkTimeIsRead() throws Exception {
        BookmarkExtension bookmark = (BookmarkExtension) new BookmarkExtensionProvider().parseExtension(
                parserAt("<bookmark xmlns='jabber:client' time='1577934245'></bookmark>"));

        // The time attribute comes back as the same number, still in seconds, with no conversion.
        assertEquals(1577934245L, bookmark.getTime());
    }

    @Test
    public void roomsAreEqualByTheirIdAndNeverToAnotherType() throws Exception {
        RoomListResult list = (RoomListResult) new RoomListProvider().parseIQ(parserAt("<query xmlns='easydate:iq:get-rooms'>"
                + "<room jid='lobby@conference.chat' title='Lobby' count='50'/><room jid='lobby@conference.chat' title='Hall' count='9'/></query>"));
        ChatRoomDetails lobby = list.getRooms().get(0);

        // Both rooms share a jid but differ in title and count, yet they are equal.
        assertEquals(lobby, list.getRooms().get(1));
        assertFalse(lobby.equals("lobby@conference.chat"));
        // A room made with no details is not equal to a parsed one.
        assertFalse(new ChatRoomDetails().equals(lobby));
    }

    private static XmlPullParser parserAt(String xml) throws Exception {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(new StringReader(xml));
        // Moves past the document start to the root tag, where the providers begin reading.
        parser.nextTag();
        return parser;
    }
}
