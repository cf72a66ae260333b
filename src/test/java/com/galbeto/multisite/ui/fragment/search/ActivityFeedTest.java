package com.galbeto.multisite.ui.fragment.search;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.activity.MainActivity;
import com.galbeto.sdk.model.LoginData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.DatingApiServer;
import stubs.server.StubUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityFeedTest {

    private final DatingApiServer server = new DatingApiServer();
    private DatingApplicationMS app;
    private MainActivity activity;

    @After
    public void tearDown() {
        server.stop();
    }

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
        for (int i = 0; i < 100 && !texts(list).contains(text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
        }
        return list;
    }

    @Test
    public void feedShowsTheWinksAndVisitsTheMemberReceivedNewestFirst() throws Exception {
        signIn();
        long now = System.currentTimeMillis();
        server.getUser("1001").getWinksFrom().put("1002", now - 60000);
        server.getUser("1001").getViewedBy().put("1003", now - 1000);

        app.getMainNavigator().showActivities();
        RecyclerView list = waitForRows("bob");

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof NotificationsFragment);
        assertEquals(2, list.getAdapter().getItemCount());
        String visit = texts(list.getChildAt(0));
        String wink = texts(list.getChildAt(1));
        assertTrue(visit, visit.contains("carl") && visit.contains("viewed your profile"));
        assertTrue(wink, wink.contains("bob") && wink.contains("winked at you"));
    }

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
