/*
 * Owns one Smack XMPPTCPConnection at a time and drives it from connect through login to room
 * traffic. connect builds the connection and hands it to RequestXmppConnectTask, onConnected
 * starts XmppLoginTask, and onLoggedIn listens for packets and asks for the room list.
 * processPacket runs on the connection's thread and fills rooms, live room messages and private
 * history. RoomHistoryAction answers from the API server are placed in front of the live messages.
 * The room-data methods synchronize on this object because both threads touch the same maps, and
 * failures schedule reconnectRunnable on the main thread.
 */
package com.galbeto.multisite.manager;

import android.os.Handler;
import android.os.Looper;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.multisite.chatroom.models.ChatRoomDetails;
import com.galbeto.multisite.events.ChatRoomsChangedEvent;
import com.galbeto.multisite.xmpp.HistoryIQProvider;
import com.galbeto.multisite.xmpp.HistoryItem;
import com.galbeto.multisite.xmpp.HistoryRequest;
import com.galbeto.multisite.xmpp.HistoryResult;
import com.galbeto.multisite.xmpp.MucUserExtensionProvider;
import com.galbeto.multisite.xmpp.RoomAdminRequest;
import com.galbeto.multisite.xmpp.RoomListProvider;
import com.galbeto.multisite.xmpp.RoomListResult;
import com.galbeto.multisite.xmpp.RoomsRequest;
import com.galbeto.multisite.xmpp.SaslLogin;
import com.galbeto.sdk.callback.ResultCallback;
import com.galbeto.sdk.manager.ChatRoomController;
import com.galbeto.sdk.model.ChatMessage;
import com.galbeto.sdk.model.LoginData;
import com.galbeto.sdk.model.MailMessage;
import com.galbeto.sdk.util.AppLogger;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tn.multisite.api.event.UKeyReceivedEvent;
import tn.network.core.models.data.chatrooms.MailType;
import tn.network.core.models.rpc.ChatRoomMessage;
import tn.phoenix.api.actions.LeaveRoomAction;
import tn.phoenix.api.actions.RoomHistoryAction;

/**
 * The chat rooms over XMPP: connects and signs in (with the user key when the server gave one,
 * else with the stored credentials), lists the rooms, joins one at a time, sends to it and keeps
 * the messages of each room, its history (roomHistory) first, and the short history of a private
 * chat with a member when asked; a ChatRoomsChangedEvent tells of each change. A lost connection
 * is tried again after a pause.
 */
public class XMPPManagerMs extends ChatRoomController implements ConnectionListener, PacketListener {
    /**
     * Serves as the login resource, and as the room nickname while no current user id is known.
     */
    private static final String RESOURCE = "android";
    /**
     * In milliseconds, so a failed connection is tried again after 10 seconds.
     */
    private static final long RECONNECT_DELAY = 10000;

    /**
     * Static, so every instance shares one value. It is set by UKeyReceivedEvent and again at each
     * login from the login manager.
     */
    private static String userKey;
    private static String domain;

    static {
        // Registered once when the class loads. These providers parse the answers under these
        // element names and namespaces, which is how processPacket receives RoomListResult and
        // HistoryResult packets.
        ProviderManager.addIQProvider("query", "easydate:iq:get-rooms", new RoomListProvider());
        ProviderManager.addIQProvider("query", "easydate:iq:short-history", new HistoryIQProvider());
        ProviderManager.addExtensionProvider("x", "http://jabber.org/protocol/muc#user", new MucUserExtensionProvider());
    }

    final DatingApplicationMS app;
    final ResultCallback<Void> connectionCallback = new XmppConnectionCallback(this);
    XMPPTCPConnection connection;
    /**
     * True from connect until the attempt fails or the connection closes. While true, connect
     * starts no second attempt.
     */
    boolean connecting;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reconnectRunnable = new XmppReconnectRunnable(this);
    private final List<ChatRoomDetails> rooms = new ArrayList<>();
    /**
     * Holds only the latest body per room, which getRoomMessage returns.
     */
    private final Map<String, CharSequence> roomMessages = new HashMap<>();
    /**
     * Kept per room, oldest first: server history at the front and live messages appended after
     * it.
     */
    private final Map<String, List<ChatMessage>> roomHistory = new HashMap<>();
    private final Map<String, String> roomProperties = new HashMap<>();
    private final Map<String, List<MailMessage>> privateHistory = new HashMap<>();
    private String currentRoom;
    private String host;
    private int port;

    public XMPPManagerMs(DatingApplicationMS app) {
        this.app = app;
        // Overwrites the static domain that getDomain returns to other classes.
        domain = app.getString(R.string.xmpp_domain);
        host = app.getString(R.string.xmpp_host);
        port = app.getResources().getInteger(R.integer.xmpp_port);
        app.getEventBus().register(this, UKeyReceivedEvent.class);
        app.getMsServerManager().register(this, RoomHistoryAction.class);
    }

    public static String getUserKey() {
        return userKey;
    }

    public static String getDomain() {
        return domain;
    }

    public void onEvent(UKeyReceivedEvent event) {
        userKey = event.getuKey();
    }

    /**
     * Points the chat at another server than the xmpp_host and xmpp_port settings name.
     */
    public void setServerAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public void connect() {
        // Repeated calls return here while an attempt is running or the connection is up, so only
        // one connection is started.
        if (connecting || (connection != null && connection.isConnected())) {
            return;
        }
        ConnectionConfiguration configuration = new ConnectionConfiguration(host, port, domain);
        configuration.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        connection = new XMPPTCPConnection(configuration);
        connecting = true;
        new RequestXmppConnectTask(this).execute();
    }

    void onConnected() {
        new XmppLoginTask(this).execute();
    }

    /**
     * Runs off the main thread.
     */
    void login() throws Exception {
        LoginData loginData = app.getLoginManager().getLoginData();
        // The stored user key replaces any key taken from UKeyReceivedEvent. SaslLogin receives it
        // together with the credentials.
        userKey = app.getLoginManager().getUserKey();
        SaslLogin saslLogin = new SaslLogin(loginData.getLogin(), loginData.getPassword(), userKey);
        saslLogin.registerMechanism();
        saslLogin.login(connection, RESOURCE);
    }

    void onLoggedIn() {
        // A null filter lets every packet through to processPacket, which ignores the kinds it
        // doesn't handle.
        connection.addPacketListener(this, null);
        // Sent only after login, since the answer arrives as a RoomListResult at the listener just
        // added.
        send(new RoomsRequest());
    }

    void handleConnectionError(Throwable e) {
        AppLogger.logError("XMPP", "connection error: ", e);
    }

    void onConnectionFailed() {
        connecting = false;
        // The pending retry is removed first so that at most one reconnect is scheduled, for
        // example when a failed send and connectionClosedOnError both report the same loss.
        handler.removeCallbacks(reconnectRunnable);
        handler.postDelayed(reconnectRunnable, RECONNECT_DELAY);
    }

    void reconnect() {
        // Disconnecting first resets connecting, so connect below does not return early on the
        // flag and builds a new connection.
        disconnect();
        connect();
    }

    @Override
    public void disconnect() {
        handler.removeCallbacks(reconnectRunnable);
        connecting = false;
        if (connection != null) {
            connection.removePacketListener(this);
            connection.removeConnectionListener(this);
            try {
                connection.disconnect();
            } catch (SmackException.NotConnectedException e) {
                AppLogger.logException(e);
            }
        }
        // The room is forgotten without an unavailable presence, so a later joinRoom does not try
        // to leave it over the new connection.
        currentRoom = null;
    }

    /**
     * Runs on the connection's thread. A delayed groupchat message is the room's history, which
     * comes by roomHistory instead.
     */
    @Override
    public synchronized void processPacket(Packet packet) {
        if (packet instanceof RoomListResult) {
            rooms.clear();
            rooms.addAll(((RoomListResult) packet).getRooms());
        } else if (packet instanceof Message && ((Message) packet).getType() == Message.Type.groupchat) {
            Message message = (Message) packet;
            // Messages without a body are skipped as well, and neither skipped kind posts a change
            // event.
            if (message.getBody() == null || message.getExtension("delay", "urn:xmpp:delay") != null) {
                return;
            }
            // The room id is the sender's bare JID and the sender id is the part after the slash,
            // e.g. lobby/42 gives room lobby and sender 42. With no slash the whole address serves
            // as both. The time recorded is the local arrival time.
            String roomId = bareJid(message.getFrom());
            roomMessages.put(roomId, message.getBody());
            String from = message.getFrom();
            getRoomHistory(roomId).add(toChatMessage(roomId, from.substring(from.indexOf('/') + 1), message.getBody(), System.currentTimeMillis()));
        } else if (packet instanceof HistoryResult) {
            HistoryResult result = (HistoryResult) packet;
            List<MailMessage> history = new ArrayList<>();
            for (HistoryItem item : result.getItems()) {
                MailMessage message = new MailMessage();
                message.setType(MailType.PRIVATE_CHAT);
                // Own items are credited to this user's nick and the rest to the partner's JID.
                // The new list replaces any earlier history for that partner.
                message.setSenderId(item.isOwn() ? getNick() : result.getWithJid());
                message.setBody(item.getText());
                message.setTime(item.getStamp());
                history.add(message);
            }
            privateHistory.put(result.getWithJid(), history);
        } else {
            return;
        }
        // Reached only for the three handled packet kinds.
        app.getEventBus().post(new ChatRoomsChangedEvent());
    }

    public synchronized void onServerAction(RoomHistoryAction action) {
        // The answer's messages go in front of any live messages that arrived after joinRoom
        // cleared the list. For example, live A, B plus history H1, H2 gives H1, H2, A, B.
        if (action.isSuccess() && action.getResponse().getResult() != null) {
            List<ChatMessage> history = new ArrayList<>();
            for (ChatRoomMessage message : action.getResponse().getResult()) {
                history.add(toChatMessage(action.getRoomId(), message.getUserId(), message.getText(), message.getTime()));
            }
            getRoomHistory(action.getRoomId()).addAll(0, history);
            app.getEventBus().post(new ChatRoomsChangedEvent());
        }
    }

    /**
     * The messages of the room so far, oldest first.
     */
    public synchronized List<ChatMessage> getRoomMessages(String roomId) {
        // Returns a copy, so the caller can iterate it while processPacket appends on the
        // connection's thread.
        return new ArrayList<>(getRoomHistory(roomId));
    }

    private List<ChatMessage> getRoomHistory(String roomId) {
        List<ChatMessage> history = roomHistory.get(roomId);
        if (history == null) {
            history = new ArrayList<>();
            roomHistory.put(roomId, history);
        }
        return history;
    }

    private static ChatMessage toChatMessage(String roomId, String senderId, String body, long time) {
        ChatMessage message = new ChatMessage();
        message.setRoomId(roomId);
        message.setSenderId(senderId);
        message.setBody(body);
        message.setTime(time);
        return message;
    }

    /**
     * Asks the chat server for the short history of the private chat with the user, once signed in.
     */
    public void requestHistory(String userId) {
        // Before login the request is dropped without notice. The answer arrives later as a
        // HistoryResult.
        if (connection != null && connection.isAuthenticated()) {
            send(new HistoryRequest(userId));
        }
    }

    /**
     * The private chat with the user as the server last told it, oldest first.
     */
    public synchronized List<MailMessage> getPrivateHistory(String userId) {
        List<MailMessage> history = privateHistory.get(userId);
        return history == null ? new ArrayList<MailMessage>() : new ArrayList<>(history);
    }

    /**
     * Enters the room and asks for its history; the messages held for it start afresh.
     */
    @Override
    public synchronized void joinRoom(String roomId) {
        // Switching rooms leaves the old room first. Joining the room already held does not leave
        // it, but does clear its messages and send presence again.
        if (currentRoom != null && !currentRoom.equals(roomId)) {
            leaveRoom();
        }
        currentRoom = roomId;
        getRoomHistory(roomId).clear();
        Presence presence = new Presence(Presence.Type.available);
        // Joining a MUC room means sending an available presence to room/nick. The nick is the
        // current user id, or RESOURCE when none is known.
        presence.setTo(roomId + "/" + getNick());
        send(presence);
        // The API server supplies the room's earlier messages, and onServerAction puts them in
        // front of the live ones.
        app.getMsServerManager().request(new RoomHistoryAction(roomId));
    }

    @Override
    public void leaveRoom() {
        if (currentRoom != null) {
            // Both the chat server and the API server are told before the room is forgotten.
            Presence presence = new Presence(Presence.Type.unavailable);
            presence.setTo(currentRoom + "/" + getNick());
            send(presence);
            app.getMsServerManager().request(new LeaveRoomAction(currentRoom));
            currentRoom = null;
        }
    }

    @Override
    public void closeRoom(String roomId) {
        // roomId must not be null. The room's last message, history and property are dropped
        // whether or not it was the current room.
        if (roomId.equals(currentRoom)) {
            leaveRoom();
        }
        roomMessages.remove(roomId);
        roomHistory.remove(roomId);
        roomProperties.remove(roomId);
    }

    @Override
    public void sendMessage(String roomId, CharSequence text) {
        Message message = new Message(roomId, Message.Type.groupchat);
        message.setBody(text.toString());
        send(message);
    }

    @Override
    public void banUser(String id) {
        // Acts on the current room and turns the user id into a bare JID on the chat domain. An
        // outcast affiliation bans the user from the room.
        send(new RoomAdminRequest(currentRoom, "affiliation", "outcast", id + "@" + domain));
    }

    @Override
    public void muteUser(String id) {
        // The visitor role keeps the user in the room but without voice.
        send(new RoomAdminRequest(currentRoom, "role", "visitor", id + "@" + domain));
    }

    @Override
    public synchronized void clearHistory() {
        // The room list and the current room are kept; only messages and histories are cleared.
        roomMessages.clear();
        roomHistory.clear();
        privateHistory.clear();
    }

    @Override
    public void setRoomProperty(String roomId, String key) {
        roomProperties.put(roomId, key);
    }

    @Override
    public synchronized List<? extends ChatRoomDetails> getRooms() {
        // Returns a copy, since processPacket replaces the list's contents on the connection's
        // thread.
        return new ArrayList<>(rooms);
    }

    @Override
    public CharSequence getRoomMessage(String roomId) {
        return roomMessages.get(roomId);
    }

    @Override
    public void connected(XMPPConnection xmppConnection) {
    }

    @Override
    public void authenticated(XMPPConnection xmppConnection) {
    }

    @Override
    public void connectionClosed() {
        // A clean close only resets the flag. Unlike an error close, it schedules no reconnect.
        connecting = false;
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        handleConnectionError(e);
        onConnectionFailed();
    }

    @Override
    public void reconnectingIn(int seconds) {
    }

    @Override
    public void reconnectionSuccessful() {
    }

    @Override
    public void reconnectionFailed(Exception e) {
        // Only logged here; no retry is scheduled.
        handleConnectionError(e);
    }

    private void send(Packet packet) {
        try {
            // A lost connection on any send is treated like a failed connection and schedules a
            // reconnect. The packet itself is not sent again.
            connection.sendPacket(packet);
        } catch (SmackException.NotConnectedException e) {
            handleConnectionError(e);
            onConnectionFailed();
        }
    }

    private String getNick() {
        String userId = app.getUserManager().getCurrentUserId();
        // Before a user is loaded, the nick falls back to RESOURCE.
        return userId != null ? userId : RESOURCE;
    }

    private static String bareJid(String jid) {
        int slash = jid.indexOf('/');
        // For example, lobby/42 gives lobby, and an address without a slash is returned unchanged.
        return slash < 0 ? jid : jid.substring(0, slash);
    }
}
