/*
 * Robolectric tests of which screen MainActivity opens on start, each run against a fresh local
 * DatingApiServer that holds one stub account with id 1001. setUp points the application's server
 * manager at that server before any activity is built, and tearDown stops the server. Without
 * saved credentials the activity shows the auth fragment. With saved credentials it inflates the
 * main layout and signs in in the background.
 */
package com.galbeto.multisite.ui.activity;

import android.os.Looper;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.multisite.module.auth.AuthFragment;
import com.galbeto.sdk.model.LoginData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.DatingApiServer;
import stubs.server.StubUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Created and started per test and stopped in tearDown, so an account added in one test is
     * never seen by another.
     */
    private DatingApiServer server;
    private DatingApplicationMS app;

    @Before
    public void setUp() throws Exception {
        server = new DatingApiServer();
        server.start();
        server.addUser(new StubUser("1001", "ann@example.com", null, "secret1", "1990-01-01", "female", "male", "key-1001"));
        app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
        // Runs before buildActivity in every test, so any request the activity makes as it starts
        // goes to the stub.
        app.getMsServerManager().setIpAddress(server.getHostUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void cleanInstallLandsOnSignIn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // With no saved login, the auth container holds AuthFragment and the main root view is
        // absent, meaning the main layout was never inflated.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.auth_container) instanceof AuthFragment);
        assertNull(activity.findViewById(R.id.activity_main_root));
    }

    @Test
    public void storedCredentialsOpenMainScreenAndSignIn() throws Exception {
        LoginData loginData = new LoginData();
        loginData.setLogin("ann@example.com");
        loginData.setPassword("secret1");
        // Saving credentials before the activity is built is what sends it down the signed-in
        // path.
        app.getLoginManager().saveLoginData(loginData);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertNotNull(activity.findViewById(R.id.activity_main_root));
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.auth_container));
        // Sign-in finishes asynchronously, so the loop drains the main looper every 20 ms until a
        // current user exists or 5 seconds pass. On timeout the loop ends and the assertion below
        // fails, rather than the test hanging.
        long end = System.currentTimeMillis() + 5000;
        while (app.getUserManager().getCurrentUser() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The expected id is that of the only stub account, added in setUp.
        assertEquals("1001", app.getUserManager().getCurrentUserId());
    }
}
