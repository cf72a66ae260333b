/*
 * Robolectric tests for the member's activity feed and the notification pop-ups, run against a
 * local stub dating server. Each feed test seeds users on the server and signs one in by saving
 * login data before the main activity is built. It then opens the feed through the navigator and
 * polls the main looper until rows or pop-ups appear. Singletons that hold the application are
 * cleared by reflection before and after each test, so no test sees another's overlay, view
 * factory or payment manager. Helpers read back visible text, the current screen, the overlay's
 * current pop-up and the colour of each row's status mark.
 */
package com.galbeto.multisite.ui.fragment.search;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.multisite.payment.manager.PaymentManager;
import com.galbeto.multisite.ui.activity.MainActivity;
import com.galbeto.multisite.ui.fragment.UserProfileFragment;
import com.galbeto.multisite.ui.widget.notification.NotificationViewFactory;
import com.galbeto.sdk.manager.NotificationOverlay;
import com.galbeto.sdk.model.LoginData;
import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.ui.MainNavigator;
import com.galbeto.sdk.ui.widget.notification.NotificationViewWink;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import stubs.server.DatingApiServer;
import stubs.server.StubUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityFeedTest {

    /**
     * One stub server per test instance; it is started in signIn or in the pop-up queue test, and
     * stopped in tearDown.
     */
    private final DatingApiServer server = new DatingApiServer();
    private DatingApplicationMS app;
    private MainActivity activity;

    /**
     * The overlay, its view factory and the payment manager keep the first application they see;
     * each test has its own, and leaves none to the next.
     */
    @Before
    public void setUp() throws Exception {
        // Each listed class must declare a field named instance, or getDeclaredField throws
        // NoSuchFieldException and the test fails. The null receiver in set only works because
        // that field is static.
        for (Class<?> singleton : new Class<?>[]{NotificationOverlay.class, NotificationViewFactory.class, PaymentManager.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Calls setUp after stopping the server so the same reset loop runs on the way out, rather
        // than duplicating it.
        setUp();
    }

    /**
     * Seeds three users and signs in 1001. The login data is saved and the server address set
     * before the activity is built, and the loop below then waits for sign-in to finish.
     */
    private void signIn() throws Exception {
        server.start();
        server.addUser(new StubUser("1001", "ann@example.com", null, "secret1", "1990-01-01", "female", "male", "key-1001"));
        server.addUser(new StubUser("1002", "bob@example.com", null, "secret2", "1985-05-05", "male", "female", "key-1002"));
        server.addUser(new StubUser("1003", "carl@example.com", null, "secret3", "1982-03-03", "male", "female", "key-1003"));
        app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
        app.getMsServerManager().setIpAddress(server.getHostUrl());
        LoginData loginData = new LoginData();
        loginData.setLogin("ann@example.com");
        loginData.setPassword("secret1");
        app.getLoginManager().saveLoginData(loginData);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls up to 100 rounds of 50 ms, about five seconds. Sleeping lets network work off the
        // main thread progress, and idling runs whatever it posted to the main looper. The loop
        // ends early once a current user exists but does not fail on timeout, so a failed sign-in
        // shows up later as a failed assertion.
        for (int i = 0; i < 100 && app.getUserManager().getCurrentUser() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Waits until the feed's rows hold the text, laying the list out as a screen would.
     */
    private RecyclerView waitForRows(String text) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.activities_list);
        // Uses the same five-second budget as signIn. Measuring and laying out at 480 by 800
        // pixels is needed because a RecyclerView creates row views only during layout; without it
        // the list has no children and texts(list) stays empty.
        for (int i = 0; i < 100 && !texts(list).contains(text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
        }
        // Returns the list even if the text never appeared; the callers' assertions report that
        // case.
        return list;
    }

    @Test
    public void feedShowsTheWinksAndVisitsTheMemberReceivedNewestFirstWithTheirOnlineMark() throws Exception {
        signIn();
        long now = System.currentTimeMillis();
        // The wink is a minute old and the visit one second old, so newest first puts the visit
        // from 1003 at row 0 and the wink from 1002 at row 1.
        server.getUser("1001").getWinksFrom().put("1002", now - 60000);
        server.getUser("1001").getViewedBy().put("1003", now - 1000);
        server.getUser("1003").setOnline(true);

        app.getMainNavigator().showActivities();
        // Waits for each sender in turn so both rows are present before they are counted.
        waitForRows("bob");
        RecyclerView list = waitForRows("carl");

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof NotificationsFragment);
        assertEquals(2, list.getAdapter().getItemCount());
        String visit = texts(list.getChildAt(0));
        String wink = texts(list.getChildAt(1));
        assertTrue(visit, visit.contains("carl") && visit.contains("viewed your profile"));
        assertTrue(wink, wink.contains("bob") && wink.contains("winked at you"));
        // 1003 is set online and 1002 is not, so the online row's mark must carry 0xFF43A047 and
        // the other row's 0xFFBDBDBD.
        assertEquals(0xFF43A047, statusColor(list.getChildAt(0)));
        assertEquals(0xFFBDBDBD, statusColor(list.getChildAt(1)));
    }

    @Test
    public void tappingARowOpensTheSendersProfileUnlessRowsAreBeingMarked() throws Exception {
        signIn();
        server.getUser("1001").getWinksFrom().put("1002", System.currentTimeMillis());
        app.getMainNavigator().showActivities();
        RecyclerView list = waitForRows("bob");
        NotificationsFragment feed = (NotificationsFragment) currentScreen();

        // A long press switches the feed to marking mode. The tap that follows only leaves that
        // mode, so the wink stays unread and no profile opens.
        list.getChildAt(0).performLongClick();
        assertEquals(ListMode.MARK, feed.getListMode());
        list.getChildAt(0).performClick();
        assertEquals(ListMode.NORMAL, feed.getListMode());
        assertTrue(app.getWinkManager().getNotifications().get(0).isUnread());

        // In normal mode the same tap opens the sender's profile, with user id 1002 as its
        // argument, and marks the wink read.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(currentScreen() instanceof UserProfileFragment);
        assertEquals("1002", currentScreen().getArguments().getString(MainNavigator.ARG_USER_ID));
        assertFalse(app.getWinkManager().getNotifications().get(0).isUnread());
    }

    @Test
    public void aWinkArrivingWhileTheAppIsInFrontPopsUpWithTheSenderAndATapOpensTheProfile() throws Exception {
        signIn();
        server.getUser("1001").getWinksFrom().put("1002", System.currentTimeMillis());
        app.getMainNavigator().showActivities();
        waitForRows("bob");

        // The pop-up may appear later than the feed rows, so the overlay's current view is polled
        // for up to about five seconds until it holds the sender's name.
        View popup = currentPopup();
        for (int i = 0; i < 100 && (popup == null || !texts(popup).contains("bob")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            popup = currentPopup();
        }
        assertTrue(popup instanceof NotificationViewWink);
        assertTrue(texts(popup).contains("bob"));

        ((ViewGroup) ((ViewGroup) popup).getChildAt(0)).getChildAt(0).performClick();
        // The tap above goes to the first child of the pop-up's first child. Idling lets the
        // navigator commit the profile fragment before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(currentScreen() instanceof UserProfileFragment);
        assertEquals("1002", currentScreen().getArguments().getString(MainNavigator.ARG_USER_ID));
    }

    @Test
    public void popUpsQueuedBeforeTheMainScreenShowOnItOneAtATime() throws Exception {
        // No sign-in here. The server is started only so the application has an address. Three
        // mail notifications, with times 0, 1 and 2, are queued on the overlay before any activity
        // exists.
        server.start();
        app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
        app.getMsServerManager().setIpAddress(server.getHostUrl());
        for (int i = 0; i < 3; i++) {
            NotificationData mail = new NotificationData(NotificationData.NotificationType.MAIL);
            mail.setTime(i);
            app.getNotificationOverlay().enqueue(mail);
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Building the activity must attach the queued pop-ups: the first one's parent is their
        // container, and that container must itself sit in a view tree.
        ViewGroup popups = (ViewGroup) currentPopup().getParent();
        assertNotNull(popups.getParent());
        // Each round checks that exactly one pop-up is showing, then advances the main looper's
        // clock by seven seconds so the next one takes its place. After the third round the
        // container must be empty.
        for (int shown = 3; shown > 0; shown--) {
            assertEquals(1, popups.getChildCount());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        }
        assertEquals(0, popups.getChildCount());
    }

    private Fragment currentScreen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    private View currentPopup() throws Exception {
        // Reads the overlay's private currentView field; callers treat null as no pop-up shown
        // yet.
        Field current = NotificationOverlay.class.getDeclaredField("currentView");
        current.setAccessible(true);
        return (View) current.get(app.getNotificationOverlay());
    }

    /**
     * The colour of the mark beside the sender's name.
     */
    private static int statusColor(View row) {
        TextView name = (TextView) row.findViewById(R.id.activity_screenname);
        // Index 0 of getCompoundDrawables is the left drawable, and the cast assumes the mark is a
        // GradientDrawable. getColor gives its colour state list, and the default colour of that
        // list is what gets compared.
        return ((GradientDrawable) name.getCompoundDrawables()[0]).getColor().getDefaultColor();
    }

    /**
     * Flattens a view tree to text depth first. A TextView gives its own text, a ViewGroup gives
     * each child's text followed by a space, and any other view gives an empty string. For a group
     * holding TextViews showing a and b, the result is "a b ".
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
