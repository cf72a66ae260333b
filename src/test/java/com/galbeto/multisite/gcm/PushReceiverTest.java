/*
 * Checks the push path end to end against the stub API server. With a saved login, starting
 * MainActivity signs in, and the token from GoogleCloudMessaging.register must reach PushHandler
 * for member 1001. A delivered bundle must then produce exactly one notification. Replaying that
 * notification's content intent into the same activity must show OwnProfileFragment and report the
 * push id as both processed and clicked.
 */
package com.galbeto.multisite.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.activity.MainActivity;
import com.galbeto.multisite.ui.fragment.own.OwnProfileFragment;
import com.galbeto.sdk.model.LoginData;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import stubs.server.DatingApiServer;
import stubs.server.PushHandler;
import stubs.server.StubUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh server. tearDown stops
     * it even when the test fails.
     */
    private final DatingApiServer server = new DatingApiServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tokenGoesOutAtSignInAndAPushShowsANotificationThatOpensItsScreen() throws Exception {
        server.start();
        server.addUser(new StubUser("1001", "ann@example.com", null, "secret1", "1990-01-01", "female", "male", "key-1001"));
        PushHandler push = new PushHandler();
        // One handler object serves every push action, so its token and id lists gather calls to
        // all of them.
        for (String action : PushHandler.ACTIONS) {
            server.addHandler(action, push);
        }
        DatingApplicationMS app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
        app.getMsServerManager().setIpAddress(server.getHostUrl());
        LoginData loginData = new LoginData();
        loginData.setLogin("ann@example.com");
        loginData.setPassword("secret1");
        // Saved before setup so the activity signs in on its own when it starts.
        app.getLoginManager().saveLoginData(loginData);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The assertion below needs the app to have sent this same value.
        String token = GoogleCloudMessaging.getInstance(app).register();
        // Up to 100 rounds of settle, about 5 s of sleep in all, stopping as soon as a token is
        // recorded for 1001.
        for (int i = 0; i < 100 && push.getToken("1001") == null; i++) {
            settle();
        }
        assertEquals(token, push.getToken("1001"));

        Bundle data = new Bundle();
        data.putString(PushReceiver.EXTRA_ACTION_TYPE, "ACTION_TYPE_UPLOAD");
        data.putString(PushReceiver.EXTRA_ID, "p1");
        data.putString(PushReceiver.EXTRA_MESSAGE, "Add a photo");
        GoogleCloudMessaging.getInstance(app).deliver(data);
        // Runs what deliver posted to the main looper before the notifications are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Add a photo", shown.get(0).extras.getString(Notification.EXTRA_TEXT));

        // Takes the intent saved inside the PendingIntent so it can be handed straight to the
        // running activity.
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        // Calling pause, then newIntent, then resume is how a new intent reaches an activity that
        // is already open.
        controller.pause().newIntent(open).resume();
        for (int i = 0; i < 100 && push.getClicked().isEmpty(); i++) {
            settle();
        }
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof OwnProfileFragment);
        // Each list must hold p1 exactly once, so a repeated report would fail the equality.
        assertEquals(Collections.singletonList("p1"), push.getProcessed());
        assertEquals(Collections.singletonList("p1"), push.getClicked());
    }

    /**
     * The sleep lets server threads reply; idleFor then runs main-looper tasks due within the next
     * 50 ms.
     */
    private static void settle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
