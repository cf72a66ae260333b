// Stand-in for the chat (XMPP) server, built on Apache Vysper (used by the tests and the start example), part of stubs/server.
package stubs.server;

import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.core.write.DefaultWriteRequest;
import org.apache.mina.core.write.WriteRequest;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.apache.vysper.mina.XmppIoHandlerAdapter;
import org.apache.vysper.mina.codec.StanzaWriteInfo;
import org.apache.vysper.mina.codec.XMPPProtocolCodecFactory;
import org.apache.vysper.storage.inmemory.MemoryStorageProviderRegistry;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.authorization.SASLMechanism;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.MUCModule;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Conference;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Room;
import org.apache.vysper.xmpp.protocol.SessionStateHolder;
import org.apache.vysper.xmpp.server.Endpoint;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.SessionContext;
import org.apache.vysper.xmpp.server.SessionState;
import org.apache.vysper.xmpp.server.XMPPServer;
import org.apache.vysper.xmpp.stanza.MessageStanza;
import org.apache.vysper.xmpp.stanza.MessageStanzaType;
import org.apache.vysper.xmpp.stanza.Stanza;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat server on 127.0.0.1 at a free port, domain "chat": Vysper speaks the stream, resource
 * binding, routing and the rooms (XEP-0045 on conference.chat); the service's own parts are the
 * X-AUTH and EASYDATE sign-in (ChatSaslMechanism), the room list and private history queries
 * (ChatQueryModule, the history from the private chat messages members sent through it) and the rooms' history and leave calls over the dating API's /rpc
 * (RoomRpcHandler). Members are the dating API stand-in's.
 */
public class ChatServer {

    public static final String DOMAIN = "chat";
    public static final String ROOMS_DOMAIN = "conference." + DOMAIN;

    private final DatingApiServer api;
    private final Conference conference = new Conference("Chat rooms");
    private final List<PrivateMessage> privateMessages = new CopyOnWriteArrayList<>();
    private XMPPServer server;
    private NioSocketAcceptor acceptor;

    public ChatServer(DatingApiServer api) {
        this.api = api;
        api.addHandler(RoomRpcHandler.PATH, new RoomRpcHandler(this));
    }

    public int start() throws Exception {
        server = new XMPPServer(DOMAIN);
        server.setStorageProviderRegistry(new MemoryStorageProviderRegistry());
        // Vysper wants a key store even with TLS unused: an empty one.
        KeyStore keys = KeyStore.getInstance(KeyStore.getDefaultType());
        keys.load(null, null);
        ByteArrayOutputStream keyBytes = new ByteArrayOutputStream();
        keys.store(keyBytes, DOMAIN.toCharArray());
        server.setTLSCertificateInfo(new ByteArrayInputStream(keyBytes.toByteArray()), DOMAIN);
        // Beside Vysper's PLAIN, which no member passes: their chat accounts get random passwords.
        server.setSASLMechanisms(Arrays.<SASLMechanism>asList(new ChatSaslMechanism("X-AUTH", api), new ChatSaslMechanism("EASYDATE", api)));
        server.addEndpoint(new PlainEndpoint());
        server.start();
        server.addModule(new MUCModule("conference", conference));
        server.addModule(new ChatQueryModule(this));
        return getPort();
    }

    public void stop() {
        server.stop();
    }

    public int getPort() {
        return acceptor.getLocalAddress().getPort();
    }

    /**
     * Opens a public room, e.g. addRoom("lobby", "Lobby") for lobby@conference.chat.
     */
    public void addRoom(String name, String title) {
        conference.createRoom(EntityImpl.parseUnchecked(name + "@" + ROOMS_DOMAIN), title);
    }

    public Room getRoom(String jid) {
        return conference.findRoom(EntityImpl.parseUnchecked(jid));
    }

    public Collection<Room> getRooms() {
        return conference.getAllRooms();
    }

    /**
     * The private chat messages between the two members (their ids), oldest first.
     */
    List<PrivateMessage> getPrivateHistory(String member, String with) {
        List<PrivateMessage> history = new ArrayList<>();
        for (PrivateMessage message : privateMessages) {
            if ((message.from.equals(member) && message.to.equals(with)) || (message.from.equals(with) && message.to.equals(member))) {
                history.add(message);
            }
        }
        return history;
    }

    DatingApiServer getApi() {
        return api;
    }

    /**
     * Vysper's TCP endpoint on 127.0.0.1 at a free port. Vysper offers the sign-in only on an
     * encrypted stream, and the app's client signs in without TLS: each connection starts as if
     * TLS were done.
     */
    private class PlainEndpoint extends IoFilterAdapter implements Endpoint {

        private ServerRuntimeContext context;

        @Override
        public void setServerRuntimeContext(ServerRuntimeContext context) {
            this.context = context;
        }

        @Override
        public void start() throws IOException {
            DefaultIoFilterChainBuilder filters = new DefaultIoFilterChainBuilder();
            filters.addLast("xmppCodec", new ProtocolCodecFilter(new XMPPProtocolCodecFactory()));
            filters.addLast("plain", this);
            XmppIoHandlerAdapter handler = new XmppIoHandlerAdapter();
            handler.setServerRuntimeContext(context);
            acceptor = new NioSocketAcceptor();
            acceptor.setFilterChainBuilder(filters);
            acceptor.setHandler(handler);
            acceptor.bind(new InetSocketAddress("127.0.0.1", 0));
        }

        @Override
        public void stop() {
            acceptor.unbind();
            acceptor.dispose();
        }

        @Override
        public void sessionOpened(NextFilter next, IoSession session) throws Exception {
            ((SessionStateHolder) session.getAttribute(XmppIoHandlerAdapter.ATTRIBUTE_VYSPER_SESSIONSTATEHOLDER)).setState(SessionState.ENCRYPTED);
            next.sessionOpened(session);
        }

        /**
         * Vysper handles a session's stanzas on pool threads and marks its stream as opened only
         * after the opening is queued, so an answer to the next stanza can still go out as a new
         * stream (an XML declaration and no end tag). Only the stream's own opening is written so.
         */
        @Override
        public void filterWrite(NextFilter next, IoSession session, WriteRequest request) throws Exception {
            Object message = request.getMessage();
            if (message instanceof StanzaWriteInfo && ((StanzaWriteInfo) message).isWriteProlog()
                    && !"stream".equals(((StanzaWriteInfo) message).getStanza().getName())) {
                request = new DefaultWriteRequest(new StanzaWriteInfo(((StanzaWriteInfo) message).getStanza(), false), request.getFuture(), request.getDestination());
            }
            next.filterWrite(session, request);
        }

        /**
         * Keeps each private chat message with a body, as its sender's session sends it.
         */
        @Override
        public void messageReceived(NextFilter next, IoSession session, Object message) throws Exception {
            if (message instanceof Stanza && MessageStanza.isOfType((Stanza) message)) {
                MessageStanza chatMessage = new MessageStanza((Stanza) message);
                SessionContext sender = (SessionContext) session.getAttribute(XmppIoHandlerAdapter.ATTRIBUTE_VYSPER_SESSION);
                if (chatMessage.getMessageType() == MessageStanzaType.CHAT && chatMessage.getTo() != null
                        && chatMessage.getBody(null) != null && sender.getInitiatingEntity() != null) {
                    privateMessages.add(new PrivateMessage(sender.getInitiatingEntity().getNode(), chatMessage.getTo().getNode(),
                            chatMessage.getBody(null), System.currentTimeMillis()));
                }
            }
            next.messageReceived(session, message);
        }
    }

    static class PrivateMessage {
        final String from;
        final String to;
        final String text;
        final long time;

        PrivateMessage(String from, String to, String text, long time) {
            this.from = from;
            this.to = to;
            this.text = text;
            this.time = time;
        }
    }
}
