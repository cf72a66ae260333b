/*
 * Covers what a saved session does across starts. setUp stores member 1001's login, builds
 * MainActivity and waits until the user is signed in. One test restarts with the user cleared and
 * the password changed on the server, so only the saved user key can sign in again. The other test
 * logs out and expects the stored login and key to be gone and the next activity to show
 * AuthFragment.
 */
package com.galbeto.multisite.module.auth;

import android.content.Intent;
import android.os.Looper;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.activity.MainActivity;
import com.galbeto.sdk.model.LoginData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.DatingApiServer;
import stubs.server.StubUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInSessionTest {

    private DatingApiServer server;
    private DatingApplicationMS app;
    private ActivityController<MainActivity> first;

    @Before
    public void setUp() throws Exception {
        server = new DatingApiServer();
        server.start();
        server.addUser(new StubUser("1001", "ann@example.com", null, "secret1", "1990-01-01", "female", "male", "key-1001"));
        app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
        app.getMsServerManager().setIpAddress(server.getHostUrl());

        LoginData loginData = new LoginData();
        loginData.setLogin("ann@example.com");
        loginData.setPassword("secret1");
        app.getLoginManager().saveLoginData(loginData);
        first = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the first sign-in to set the current user, so each test starts signed in.
        awaitCurrentUser();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void nextStartSignsInWithTheSavedUserKey() throws Exception {
        // The first sign-in must already have saved the key, or the later start would have nothing
        // to sign in with.
        assertEquals("key-1001", app.getLoginManager().getUserKey());
        // Destroys the first activity and drops the in-memory user, so the next start must sign in
        // again.
        first.pause().stop().destroy();
        app.getUserManager().clear();
        // Only the user key can sign in now.
        server.findUser("ann@example.com").setPassword("changed");

        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The main layout appears rather than the sign-in screen.
        assertNotNull(next.findViewById(R.id.activity_main_root));
        awaitCurrentUser();
        // Since the password was changed, this id shows that the sign-in succeeded by key.
        assertEquals("1001", app.getUserManager().getCurrentUserId());
    }

    @Test
    public void logoutDropsTheStoredLoginAndBringsBackSignIn() {
        // Logout runs while the first activity is still open; that activity is destroyed only
        // afterwards.
        app.getSessionController().logout();
        first.pause().stop().destroy();

        assertFalse(app.getLoginManager().hasLoginData());
        assertNull(app.getLoginManager().getUserKey());
        // Uses the intent the app started after logout to build the next screen.
        Intent next = shadowOf(app).getNextStartedActivity();
        MainActivity signIn = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(signIn.getSupportFragmentManager().findFragmentById(R.id.auth_container) instanceof AuthFragment);
    }

    /**
     * Up to 100 rounds of 50 ms. It does not assert, so a sign-in that never completes shows up in
     * the later checks instead.
     */
    private void awaitCurrentUser() throws InterruptedException {
        for (int i = 0; i < 100 && app.getUserManager().getCurrentUser() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
