/*
 * Robolectric tests of the chat screens, using a stub dating API server and a ChatServer built
 * over it, with a second user, bob, connected directly through Smack as the other side of each
 * chat. startServers creates the room "lobby" and two accounts. Each test then calls connectBob,
 * and after that signInAnn, which points both the API client and the XMPP manager at the local
 * servers and builds MainActivity. Replies arrive on other threads, so the helpers poll: idle
 * sleeps and then drains the main looper, and the wait loops retry a fixed number of times before
 * asserting. tearDown disconnects bob, so every test must call connectBob first.
 */
package com.galbeto.multisite.ui.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.multisite.manager.XMPPManagerMs;
import com.galbeto.multisite.ui.activity.MainActivity;
import com.galbeto.multisite.xmpp.SaslLogin;
import com.galbeto.sdk.model.LoginData;
import com.galbeto.sdk.ui.MainNavigator;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ChatServer;
import stubs.server.DatingApiServer;
import stubs.server.StubUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomsScreenTest {

    /**
     * Bare room address. Appending "/" and a nick gives an occupant address, and the nicks used
     * here are user ids, e.g. "/1002" for bob and "/1001" for ann.
     */
    private static final String LOBBY = "lobby@conference.chat";

    private final DatingApiServer server = new DatingApiServer();
    /**
     * Takes the API server instance. Both servers are started per test and stopped in reverse
     * order in tearDown.
     */
    private final ChatServer chat = new ChatServer(server);
    /**
     * Assigned only in connectBob, and tearDown dereferences it.
     */
    private XMPPTCPConnection bob;
    /**
     * Assigned in signInAnn, not in startServers.
     */
    private DatingApplicationMS app;

    @Before
    public void startServers() throws Exception {
        server.start();
        chat.start();
        chat.addRoom("lobby", "Lobby");
        server.addUser(new StubUser("1001", "ann@example.com", null, "secret1", "1990-01-01", "female", "male", "key-1001"));
        server.addUser(new StubUser("1002", "bob@example.com", null, "secret2", "1985-05-05", "male", "female", "key-1002"));
    }

    @After
    public void tearDown() throws Exception {
        bob.disconnect();
        chat.stop();
        server.stop();
    }

    @Test
    public void twoMembersInARoomSeeEachOthersMessagesAndTheHistory() throws Exception {
        // Bob is in the room already and has said something.
        connectBob();
        // Registered before the join is sent, so no room message that arrives after the join is
        // missed. say reads from this collector.
        PacketCollector bobInbox = bob.createPacketCollector(new PacketTypeFilter(Message.class));
        Presence join = new Presence(Presence.Type.available);
        join.setTo(LOBBY + "/1002");
        // Also registered before the join is sent, so the room's reply to the join cannot arrive
        // unseen.
        PacketCollector bobPresence = bob.createPacketCollector(new PacketTypeFilter(Presence.class));
        bob.sendPacket(join);
        // The room answers the join with Bob's own presence in it.
        Packet presence = bobPresence.nextResult(5000);
        // Other presences may come first, so presences are read until one comes from bob's own
        // occupant address.
        while (!(LOBBY + "/1002").equals(presence.getFrom())) {
            presence = bobPresence.nextResult(5000);
        }
        // Puts one line in the room before ann signs in, so she can only receive it as room
        // history.
        say("hi from bob", bobInbox);

        MainActivity activity = signInAnn();
        ((ListView) activity.getSupportFragmentManager().findFragmentById(R.id.main_drawer).getView()).performItemClick(null, 9, 9);
        // Runs the fragment transaction from the drawer click. The item at position 9 is expected
        // to open the chat rooms screen, which the lookups below depend on.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getSupportFragmentManager().findFragmentById(R.id.main_content).getView();
        ListView rooms = (ListView) screen.findViewById(R.id.chat_rooms_list);
        // A ListView has no child rows until it is measured and laid out, so getChildAt(0) depends
        // on this call.
        layout(rooms);
        assertTrue(texts(rooms.getChildAt(0)).contains("Lobby"));
        // Only bob occupies the room at this point, hence one participant.
        assertTrue(texts(rooms.getChildAt(0)).contains("1 participants"));

        // Opening the room should show its history, so the first expected message is bob's earlier
        // line.
        rooms.getChildAt(0).performClick();
        ListView messages = (ListView) screen.findViewById(R.id.chat_room_messages);
        waitForMessages(messages, 1);
        // Waits until the server counts ann as a second occupant, so bob's next line is sent while
        // she is in the room and tests live delivery as well as history.
        for (int i = 0; i < 100 && chat.getRoom(LOBBY).getOccupantCount() < 2; i++) {
            idle();
        }
        say("bob again", bobInbox);
        waitForMessages(messages, 2);
        layout(messages);
        assertTrue(texts(messages.getChildAt(0)).contains("hi from bob"));
        assertTrue(texts(messages.getChildAt(1)).contains("bob again"));
        // The author label shows "bob", not the occupant nick 1002.
        assertEquals("bob", ((TextView) messages.getChildAt(0).findViewById(R.id.chat_message_author)).getText().toString());

        ((TextView) screen.findViewById(R.id.sender_edit_text)).setText("hello from ann");
        screen.findViewById(R.id.sender_send_message_button).performClick();
        // bob's inbox also receives his own echoes and other room traffic, so messages are skipped
        // until one comes from ann's occupant address. If none arrives within 5 seconds, heard is
        // null and the test fails.
        Message heard = (Message) bobInbox.nextResult(5000);
        while (heard != null && !LOBBY.concat("/1001").equals(heard.getFrom())) {
            heard = (Message) bobInbox.nextResult(5000);
        }
        assertEquals("hello from ann", heard.getBody());
        // ann's own line is appended to her list too, making three rows.
        waitForMessages(messages, 3);

        // Leaving the screen leaves the room.
        app.getMainNavigator().navigateBack();
        // Going back should make ann leave the room, so this polls until only bob is counted.
        for (int i = 0; i < 100 && chat.getRoom(LOBBY).getOccupantCount() > 1; i++) {
            idle();
        }
        assertEquals(1, chat.getRoom(LOBBY).getOccupantCount());
    }

    @Test
    public void aConversationShowsThePrivateChatHistory() throws Exception {
        connectBob();
        // A one-to-one chat addressed to ann's bare address, the user id 1001 at the "chat"
        // domain. It is sent before she signs in, so the screen must load it as private history.
        Message psst = new Message("1001@chat", Message.Type.chat);
        psst.setBody("psst, ann");
        bob.sendPacket(psst);

        signInAnn();
        Bundle bobArgs = new Bundle();
        bobArgs.putString(MainNavigator.ARG_USER_ID, "1002");
        // Opens the chat with user 1002 through the navigator directly, not by tapping through the
        // UI.
        app.getMainNavigator().showScreen(MainNavigator.SCREEN_CHAT, bobArgs);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView messages = (RecyclerView) app.getMainNavigator().getCurrentActivity().findViewById(R.id.chat_messages);
        // Polls up to 100 rounds of about 50 ms until the RecyclerView adapter holds at least one
        // message.
        for (int i = 0; i < 100 && messages.getAdapter().getItemCount() < 1; i++) {
            idle();
        }
        layout(messages);
        assertTrue(texts(messages.getChildAt(0)).contains("psst, ann"));
    }

    /**
     * Connects to the chat server's port with security disabled and the service name "chat". It
     * then registers the SaslLogin mechanism and logs in as bob with the resource "android".
     * registerMechanism runs before login on every connect.
     */
    private void connectBob() throws Exception {
        ConnectionConfiguration configuration = new ConnectionConfiguration("127.0.0.1", chat.getPort(), "chat");
        configuration.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        bob = new XMPPTCPConnection(configuration);
        bob.connect();
        SaslLogin bobLogin = new SaslLogin("bob@example.com", "secret2", null);
        bobLogin.registerMechanism();
        bobLogin.login(bob, "android");
    }

    /**
     * Points the API client and the chat room controller at the local servers and saves ann's
     * credentials before building MainActivity, so the activity signs in as it starts. It then
     * idles up to 200 times, about 10 seconds, until the manager has rooms. The activity is
     * returned even if no rooms arrived.
     */
    private MainActivity signInAnn() throws Exception {
        app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
        app.getMsServerManager().setIpAddress(server.getHostUrl());
        // The cast requires the application's chat room controller to be an XMPPManagerMs.
        XMPPManagerMs manager = (XMPPManagerMs) app.getChatRoomController();
        manager.setServerAddress("127.0.0.1", chat.getPort());
        LoginData loginData = new LoginData();
        loginData.setLogin("ann@example.com");
        loginData.setPassword("secret1");
        app.getLoginManager().saveLoginData(loginData);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 200 && manager.getRooms().isEmpty(); i++) {
            idle();
        }
        return activity;
    }

    /**
     * Sends a groupchat line to the lobby and waits until bob receives a copy with the same body,
     * which shows the room accepted and relayed it. Other messages, such as history, are skipped
     * on the way.
     */
    private void say(String text, PacketCollector bobInbox) throws Exception {
        Message message = new Message(LOBBY, Message.Type.groupchat);
        message.setBody(text);
        bob.sendPacket(message);
        // Vysper also hands the room history (delayed) to members already in the room.
        Message echo = (Message) bobInbox.nextResult(5000);
        while (echo != null && !text.equals(echo.getBody())) {
            echo = (Message) bobInbox.nextResult(5000);
        }
        // If no matching copy arrived within 5 seconds, echo is null and the test fails here.
        assertEquals(Message.Type.groupchat, echo.getType());
    }

    /**
     * Polls up to 100 idle rounds and then asserts the exact count, so a surplus row fails the
     * test as well as a missing one.
     */
    private static void waitForMessages(ListView messages, int count) throws Exception {
        for (int i = 0; i < 100 && messages.getAdapter().getCount() < count; i++) {
            idle();
        }
        assertEquals(count, messages.getAdapter().getCount());
    }

    private static void idle() throws Exception {
        // The sleep gives network threads time to post their results, and idle then runs whatever
        // they posted to the main looper.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View view) {
        // Measures exactly 480 by 800 pixels and lays the view out at the origin, so a ListView or
        // RecyclerView creates rows for the items that fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /**
     * Collects a view tree's text depth first, appending a space after each child. For example, a
     * row holding "Lobby" and "1 participants" yields "Lobby 1 participants ", which the tests
     * search with contains. A view that is neither text nor a group yields an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return text.toString();
    }
}
