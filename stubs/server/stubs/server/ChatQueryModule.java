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

import java.util.List;

/**
 * easydate:iq:get-rooms: the public rooms, each with its jid, title and the count of members in it.
 */
public class ChatQueryModule extends DefaultModule {

    static final String ROOMS = "easydate:iq:get-rooms";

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
}
