// Stand-in for the chat (XMPP) server's own queries, part of stubs/server.
package stubs.server;

import org.apache.vysper.xmpp.modules.DefaultModule;
import org.apache.vysper.xmpp.modules.core.base.handler.DefaultIQHandler;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Room;
import org.apache.vysper.xmpp.protocol.HandlerDictionary;
import org.apache.vysper.xmpp.protocol.NamespaceHandlerDictionary;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.SessionContext;
import org.apache.vysper.xmpp.stanza.IQStanza;
import org.apache.vysper.xmpp.stanza.IQStanzaType;
import org.apache.vysper.xmpp.stanza.Stanza;
import org.apache.vysper.xmpp.stanza.StanzaBuilder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

/**
 * easydate:iq:get-rooms: the public rooms, each with its jid, title and the count of members in it.
 * easydate:iq:short-history: the private chat of the member asking with another member, oldest
 * first, each message marked own or not, with its UTC time.
 */
public class ChatQueryModule extends DefaultModule {

    static final String ROOMS = "easydate:iq:get-rooms";
    static final String HISTORY = "easydate:iq:short-history";

    private final ChatServer chat;

    public ChatQueryModule(ChatServer chat) {
        this.chat = chat;
    }

    @Override
    public String getName() {
        return "easydate queries";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    @Override
    protected void addHandlerDictionaries(List<HandlerDictionary> dictionaries) {
        dictionaries.add(new NamespaceHandlerDictionary(ROOMS, new RoomsHandler()));
        dictionaries.add(new NamespaceHandlerDictionary(HISTORY, new HistoryHandler()));
    }

    private class RoomsHandler extends DefaultIQHandler {

        @Override
        protected boolean verifyNamespace(Stanza stanza) {
            return verifyInnerNamespace(stanza, ROOMS);
        }

        @Override
        protected Stanza handleGet(IQStanza stanza, ServerRuntimeContext context, SessionContext session) {
            StanzaBuilder reply = StanzaBuilder.createIQStanza(stanza.getTo(), session.getInitiatingEntity(), IQStanzaType.RESULT, stanza.getID())
                    .startInnerElement("query", ROOMS);
            for (Room room : chat.getRooms()) {
                reply.startInnerElement("room", ROOMS).addAttribute("jid", room.getJID().getFullQualifiedName())
                        .addAttribute("title", room.getName()).addAttribute("count", String.valueOf(room.getOccupantCount()))
                        .endInnerElement();
            }
            return reply.endInnerElement().build();
        }
    }

    private class HistoryHandler extends DefaultIQHandler {

        @Override
        protected boolean verifyNamespace(Stanza stanza) {
            return verifyInnerNamespace(stanza, HISTORY);
        }

        @Override
        protected Stanza handleGet(IQStanza stanza, ServerRuntimeContext context, SessionContext session) {
            String with = stanza.getFirstInnerElement().getAttributeValue("with");
            String member = session.getInitiatingEntity().getNode();
            SimpleDateFormat stamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            stamp.setTimeZone(TimeZone.getTimeZone("UTC"));
            StanzaBuilder reply = StanzaBuilder.createIQStanza(stanza.getTo(), session.getInitiatingEntity(), IQStanzaType.RESULT, stanza.getID())
                    .startInnerElement("query", HISTORY).addAttribute("with", with);
            for (ChatServer.PrivateMessage message : chat.getPrivateHistory(member, with.substring(0, with.indexOf('@')))) {
                reply.startInnerElement("item", HISTORY).addAttribute("own", String.valueOf(message.from.equals(member)))
                        .addAttribute("stamp", stamp.format(message.time)).addText(message.text).endInnerElement();
            }
            return reply.endInnerElement().build();
        }
    }
}
