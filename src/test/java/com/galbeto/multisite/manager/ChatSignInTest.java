/*
 * Runs the chat manager against a stub chat server built on the stub API server. setUp starts
 * both, adds member 1001, points the app at them and stores a login; tearDown disconnects before
 * stopping the servers. One test signs in through MainActivity and expects the user key, an
 * authenticated connection and the Lobby room. The other edits the stored preferences and signs in
 * by hand to check refusals.
 */
package com.galbeto.multisite.manager;

import android.content.Context;
import android.os.Looper;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.ui.activity.MainActivity;
import com.galbeto.sdk.model.LoginData;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.sasl.SASLErrorException;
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
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatSignInTest {

    private final DatingApiServer server = new DatingApiServer();
    private final ChatServer chat = new ChatServer(server);
    private DatingApplicationMS app;
    private XMPPManagerMs manager;

    @Before
    public void setUp() throws Exception {
        server.start();
        chat.start();
        chat.addRoom("lobby", "Lobby");
        server.addUser(new StubUser("1001", "ann@example.com", null, "secret1", "1990-01-01", "female", "male", "key-1001"));
        app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
        app.getMsServerManager().setIpAddress(server.getHostUrl());
        manager = (XMPPManagerMs) app.getChatRoomController();
        // Set before anything can start a connection, so the manager uses the stub server's port.
        manager.setServerAddress("127.0.0.1", chat.getPort());
        LoginData loginData = new LoginData();
        loginData.setLogin("ann@example.com");
        loginData.setPassword("secret1");
        app.getLoginManager().saveLoginData(loginData);
    }

    @After
    public void tearDown() {
        // Disconnects first so the client closes before the chat server goes away.
        manager.disconnect();
        chat.stop();
        server.stop();
    }

    @Test
    public void signInConnectsTheChatWithTheUserKeyAndListsTheRooms() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Up to 200 rounds of 50 ms, about 10 s, until the room list fills; idle runs the work the
        // sign-in posted.
        for (int i = 0; i < 200 && manager.getRooms().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("key-1001", XMPPManagerMs.getUserKey());
        assertTrue(manager.connection.isAuthenticated());
        assertEquals("Lobby", manager.getRooms().get(0).getRoomName());
    }

    @Test
    public void aWrongUserKeyOrPasswordIsRefused() throws Exception {
        // Only member 1001 exists here, so key-1002 belongs to no one and the chat server must
        // refuse it.
        preferences().edit().putString("user_key", "key-1002").commit();
        assertRefused();

        // Without a user key the chat signs in with the login and password.
        preferences().edit().remove("user_key").putString("password", "wrong").commit();
        assertRefused();
        // With still no user key, restoring the right password must now authenticate.
        preferences().edit().putString("password", "secret1").commit();
        connectNow();
        manager.login();
        assertTrue(manager.connection.isAuthenticated());
    }

    /**
     * fail() throws an AssertionError, which the catch does not match, so a login that succeeds
     * fails the test.
     */
    private void assertRefused() throws Exception {
        connectNow();
        try {
            manager.login();
            fail();
        } catch (SASLErrorException expected) {
            // Checks the SASL failure condition, so a refusal for any other reason still fails.
            assertEquals("not-authorized", expected.getSASLFailure().getSASLErrorString());
        }
    }

    /**
     * Replaces the manager's connection with a plain TCP one to the chat server, with security
     * disabled and service name chat. This lets login be driven directly rather than through the
     * activity; the old connection is disconnected first.
     */
    private void connectNow() throws Exception {
        manager.disconnect();
        ConnectionConfiguration configuration = new ConnectionConfiguration("127.0.0.1", chat.getPort(), "chat");
        configuration.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        manager.connection = new XMPPTCPConnection(configuration);
        manager.connection.connect();
    }

    /**
     * The store these tests edit to change what the chat login reads, under the keys user_key and
     * password.
     */
    private android.content.SharedPreferences preferences() {
        return app.getSharedPreferences("login_manager", Context.MODE_PRIVATE);
    }
}
