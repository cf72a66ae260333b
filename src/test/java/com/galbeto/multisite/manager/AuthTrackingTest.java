/*
 * Checks what the app reports for tracking when actions run through the server manager against the
 * stub API server. The first test sends a wrong password and then the right one, and reads the
 * AppsFlyer log lines. The second test signs in, asks for search pages 1 and 2, and expects the
 * server's track_user_path handler to see a single search_start.
 */
package com.galbeto.multisite.manager;

import android.os.Looper;

import com.galbeto.multisite.DatingApplicationMS;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubs.server.DatingApiServer;
import stubs.server.StubUser;
import stubs.server.TrackingHandler;
import tn.multisite.api.actions.LoginMsAction;
import tn.multisite.api.actions.SearchMsAction;
import tn.multisite.api.data.SearchDataMs;
import tn.network.core.models.data.profile.Gender;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthTrackingTest {

    private final DatingApiServer server = new DatingApiServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eachLoginIsTrackedWithItsResult() throws Exception {
        server.start();
        server.addUser(new StubUser("1001", "ann@example.com", null, "secret1", "1990-01-01", "female", "male", "key-1001"));
        DatingApplicationMS app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
        app.getMsServerManager().setIpAddress(server.getHostUrl());
        // The result is unused; the call is made only for what getting the login manager sets up
        // before the logins go out.
        app.getLoginManager();
        // Both requests are queued together, so their answers may arrive in either order; the
        // events are sorted before comparing.
        app.getMsServerManager().request(new LoginMsAction("ann@example.com", "wrong", null, null));
        app.getMsServerManager().request(new LoginMsAction("ann@example.com", "secret1", null, null));
        List<String> events = new ArrayList<>();
        for (int i = 0; i < 100 && events.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Rebuilt from the whole log each round, so the list holds what has been logged so far
            // without counting lines twice.
            events.clear();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppsFlyer")) {
                // Keeps the text up to the first space at index 6 or later, e.g. "Login success
                // ..." gives "Login success". A message with no such space makes indexOf return -1
                // and substring throw.
                events.add(item.msg.substring(0, item.msg.indexOf(' ', 6)));
            }
        }
        Collections.sort(events);
        assertEquals(Arrays.asList("Login failed", "Login success"), events);
    }

    @Test
    public void aSearchsFirstPageIsTrackedAsItsStart() throws Exception {
        server.start();
        TrackingHandler tracking = new TrackingHandler();
        server.addHandler("track_user_path", tracking);
        DatingApplicationMS app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
        app.getMsServerManager().setIpAddress(server.getHostUrl());
        server.addUser(new StubUser("1001", "ann@example.com", null, "secret1", "1990-01-01", "female", "male", "key-1001"));
        app.getMsServerManager().request(new LoginMsAction("ann@example.com", "secret1", null, null));
        // The search goes out only after the current user is set, so both pages are asked for
        // while signed in.
        for (int i = 0; i < 100 && app.getUserManager().getCurrentUser() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        SearchDataMs data = new SearchDataMs();
        data.setGender(Gender.MALE);
        // Same search data for page 1 and then page 2; only page 1 should count as a start.
        app.getMsServerManager().request(new SearchMsAction(data, 1));
        app.getMsServerManager().request(new SearchMsAction(data, 2));
        for (int i = 0; i < 100 && tracking.getEvents().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // After the first event, a further 200 ms and a full idle give any page-2 event time to
        // arrive, so a second search_start would fail the equality.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("search_start"), tracking.getEvents());
    }
}
