/*
 * A single Robolectric test of the friends screen against a stub API server with four accounts:
 * ann lists 1002 as a friend, 1004 lists ann, and ann blocks 1003. After signing ann in through
 * MainActivity, the test opens the friends screen and reads its three lists. It then unblocks the
 * blocked user from that user's profile menu and checks that the blocked list empties while the
 * friends list keeps its one row. The list and rows helpers re-measure the current fragment on
 * every call, so RecyclerView children exist to be read.
 */
package com.galbeto.multisite.ui.fragment;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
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
public class FriendsScreenTest {

    private final DatingApiServer server = new DatingApiServer();
    /**
     * Read by list, which looks up whichever fragment main_content currently holds.
     */
    private MainActivity activity;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void friendsScreenListsBothWaysAndTheBlockedWhoCanBeUnblocked() throws Exception {
        server.start();
        StubUser ann = new StubUser("1001", "ann@example.com", null, "secret1", "1990-01-01", "female", "male", "key-1001");
        StubUser dan = new StubUser("1004", "dan@example.com", null, "secret4", "1980-02-02", "male", "female", "key-1004");
        server.addUser(ann);
        server.addUser(new StubUser("1002", "bob@example.com", null, "secret2", "1985-05-05", "male", "female", "key-1002"));
        server.addUser(new StubUser("1003", "carl@example.com", null, "secret3", "1988-03-03", "male", "female", "key-1003"));
        server.addUser(dan);
        // ann's own friends are expected in friends_list. dan's entry pointing at ann is expected
        // in friends_with_me_list.
        ann.getFriends().add("1002");
        dan.getFriends().add("1001");
        ann.getBlocked().add("1003");
        DatingApplicationMS app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
        app.getMsServerManager().setIpAddress(server.getHostUrl());
        LoginData loginData = new LoginData();
        loginData.setLogin("ann@example.com");
        loginData.setPassword("secret1");
        app.getLoginManager().saveLoginData(loginData);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls up to 250 rounds of about 20 ms until sign-in sets a current user.
        for (int i = 0; i < 250 && (app.getUserManager().getCurrentUser() == null); i++) {
            idle();
        }

        app.getMainNavigator().showFriends();
        RecyclerView blocked = list(R.id.block_list);
        // The loop ends once the blocked list has a row. The two friends lists are read afterwards
        // as they stand.
        for (int i = 0; i < 250 && (blocked.getAdapter().getItemCount() == 0); i++) {
            idle();
        }
        assertTrue(rows(list(R.id.friends_list)).contains("bob"));
        assertTrue(rows(list(R.id.friends_with_me_list)).contains("dan"));
        assertTrue(rows(blocked).contains("carl"));

        // Clicking the blocked row opens that user's profile. The options menu is rebuilt before
        // the unblock action is invoked, so that the toolbar menu holds the item.
        blocked.getChildAt(0).performClick();
        idle();
        activity.invalidateOptionsMenu();
        idle();
        ((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(R.id.menu_profile_unblock, 0);
        // Polls the stub's blocked set for ann, which empties only when the unblock request
        // reaches the server.
        for (int i = 0; i < 250 && (!ann.getBlocked().isEmpty()); i++) {
            idle();
        }
        // Going back returns to the friends screen, which must reload. Each poll calls list again,
        // so it reads the fragment currently shown.
        activity.onBackPressed();
        for (int i = 0; i < 250 && list(R.id.block_list).getAdapter().getItemCount() != 0; i++) {
            idle();
        }
        assertEquals(0, list(R.id.block_list).getAdapter().getItemCount());
        // The friends list still holds just the one friend, 1002.
        assertEquals(1, list(R.id.friends_list).getAdapter().getItemCount());
    }

    /**
     * Idles, then looks up the current main_content fragment and lays its root out at 480 by 2000
     * pixels, tall enough for every row of the short lists to be bound. The fragment is fetched on
     * each call because navigation replaces it.
     */
    private RecyclerView list(int id) throws Exception {
        idle();
        Fragment current = activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        RecyclerView list = (RecyclerView) current.getView().findViewById(id);
        View root = current.getView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2000);
        return list;
    }

    /**
     * Re-lays out the screen through list and joins each row's item_grid_user_name text with
     * spaces, e.g. "bob ". Every row must contain that TextView.
     */
    private String rows(RecyclerView list) throws Exception {
        list(list.getId());
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            text.append(((TextView) list.getChildAt(i).findViewById(R.id.item_grid_user_name)).getText()).append(' ');
        }
        return text.toString();
    }

    /**
     * Sleeps first so network replies can post, then runs the queued main-thread work.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
