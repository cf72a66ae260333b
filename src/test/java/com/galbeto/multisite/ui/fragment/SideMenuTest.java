/*
 * Runs a signed-in start of MainActivity under Robolectric against a local DatingApiServer. Saved
 * login data and a referrer are set before the activity is built. The server's login answer is
 * held on a latch so the empty main screen can be checked first, and is then released. The test
 * then opens the drawer through the toolbar, picks a menu row, and leaves with two back presses.
 * After logout it reads what the application-run handler recorded. settle drives the drawer's
 * slide without frames, and texts reads a menu row's text.
 */
package com.galbeto.multisite.ui.fragment;

import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.activity.MainActivity;
import com.galbeto.multisite.ui.fragment.search.SearchFragment;
import com.galbeto.sdk.model.LoginData;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.server.AccountHandler;
import stubs.server.ApiHandler;
import stubs.server.ApiRequest;
import stubs.server.ApplicationRunHandler;
import stubs.server.DatingApiServer;
import stubs.server.StubUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

    /**
     * One server per test instance, since JUnit builds a new instance for each test; tearDown
     * stops it even when an assertion fails.
     */
    private final DatingApiServer server = new DatingApiServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signedInStartShowsSearchAndTheMenuOpensItsScreens() throws Exception {
        server.start();
        server.addUser(new StubUser("1001", "ann@example.com", null, "secret1", "1990-01-01", "female", "male", "key-1001"));
        DatingApplicationMS app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
        // Set before buildActivity so that every request the activity makes reaches this server.
        app.getMsServerManager().setIpAddress(server.getHostUrl());
        LoginData loginData = new LoginData();
        loginData.setLogin("ann@example.com");
        loginData.setPassword("secret1");
        // These credentials match the StubUser above, so the held login ends in a signed-in user
        // once released.
        app.getLoginManager().saveLoginData(loginData);
        // Read back at the end: the run handler must have received exactly this referrer, once.
        app.getReferrerManager().setReferrer("utm_source=menu_test");
        ApplicationRunHandler runs = new ApplicationRunHandler();
        server.addHandler("track_application_run", runs);
        HeldLogin login = new HeldLogin();
        server.addHandler("login", login);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The sign-in answers after the activity is up: the main screen fills once it has.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Still empty because the login handler is blocked on its latch.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.main_content));
        login.release.countDown();
        // Polls up to 100 times. Each round sleeps 50 ms so the server can answer, then runs 50 ms
        // of main-looper time so the app can act on that answer. If the user never arrives, the
        // SearchFragment assertion below fails.
        for (int i = 0; i < 100 && app.getUserManager().getCurrentUser() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        FragmentManager fragments = activity.getSupportFragmentManager();
        assertTrue(fragments.findFragmentById(R.id.main_content) instanceof SearchFragment);

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.main_toolbar);
        // Clicks every ImageButton child of the toolbar; the drawer being open afterwards shows
        // one of them is the navigation button.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle(activity);
        assertTrue(app.getDrawerController().isDrawerOpen());
        // The drawer fragment's root view is the menu ListView. Row 0 is the header, whose nested
        // texts are joined by texts().
        ListView menu = (ListView) fragments.findFragmentById(R.id.main_drawer).getView();
        String header = texts(menu.getChildAt(0));
        // The header text is also the failure message, so a mismatch shows what was actually read.
        assertTrue(header, header.contains("ann, ") && header.contains("London, United Kingdom"));

        // The header, eight screens, then the app offer row.
        menu.performItemClick(null, 10, 10);
        // Settles again so the drawer's closing slide finishes before isDrawerOpen is read.
        settle(activity);
        assertTrue(fragments.findFragmentById(R.id.main_content) instanceof AppOfferFragment);
        assertFalse(app.getDrawerController().isDrawerOpen());

        // The first back press pops the offer screen. idle runs the pending fragment transaction
        // before the check.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragments.findFragmentById(R.id.main_content) instanceof SearchFragment);
        // With only search left, a second back press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        app.getSessionController().logout();
        shadowOf(Looper.getMainLooper()).idle();
        // A single entry means the run was tracked with the referrer only once, across the start,
        // the navigation and the logout.
        assertEquals(Collections.singletonList("utm_source=menu_test"), runs.getReferrers());
    }

    /**
     * The stand-in's login, held until the test lets it answer.
     */
    private static class HeldLogin implements ApiHandler {
        /**
         * A count of one: the single countDown lets every waiting handle() call through, and later
         * calls do not wait at all.
         */
        final CountDownLatch release = new CountDownLatch(1);

        @Override
        public JsonObject handle(ApiRequest request) {
            try {
                // The timed await returns after 10 seconds even without a release; its false
                // result is ignored, so the login then answers anyway.
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Once released, the answer is whatever AccountHandler gives for the same request.
            return new AccountHandler().handle(request);
        }
    }

    /**
     * Lets the drawer's slide run to its end; Robolectric draws no frames that would drive it.
     */
    private static void settle(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Calls computeScroll by hand on the activity's root to step its scroll-driven motion; the
        // idle after it runs whatever that step posts.
        activity.findViewById(R.id.activity_main_root).computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Flattens a view tree into its TextView texts in child order, each followed by a space. A
     * TextView returns its own text without recursing, and a non-group leaf gives "". For example,
     * a group holding texts "a" and "b" gives "a b ".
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
