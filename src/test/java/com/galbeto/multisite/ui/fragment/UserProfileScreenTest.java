/*
 * Checks another member's profile screen in MainActivity under Robolectric against a local
 * DatingApiServer. signIn seeds ann and bob, gives bob a city and two photos, saves ann's
 * credentials, builds the activity and polls until the current user exists. Each test reaches the
 * profile through the search grid or the app's navigator. It then acts through the toolbar menu or
 * the photo strip and checks both the views and bob's or ann's StubUser state on the server. Every
 * wait is a bounded poll of up to 250 rounds of idle(); the assertions that follow decide the
 * outcome.
 */
package com.galbeto.multisite.ui.fragment;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.activity.MainActivity;
import com.galbeto.multisite.ui.fragment.search.SearchFragment;
import com.galbeto.sdk.model.LoginData;
import com.galbeto.sdk.ui.DialogHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import it.sephiroth.android.library.widget.AdapterView;
import stubs.server.DatingApiServer;
import stubs.server.StubUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserProfileScreenTest {

    private final DatingApiServer server = new DatingApiServer();
    /**
     * Both users are rebuilt for each test instance, so winks, likes, friends and blocks recorded
     * by one test do not reach the next.
     */
    private final StubUser ann = new StubUser("1001", "ann@example.com", null, "secret1", "1990-01-01", "female", "male", "key-1001");
    private final StubUser bob = new StubUser("1002", "bob@example.com", null, "secret2", "1985-05-05", "male", "female", "key-1002");
    private DatingApplicationMS app;
    private MainActivity activity;

    @Before
    public void signIn() throws Exception {
        server.start();
        // Set before the activity starts so the profile tests see Lyon and two photos, plus a
        // third where a test adds it.
        bob.setLocation("Lyon", "FR");
        bob.addPhoto(server.getHostUrl() + "/photos/bob1.jpg");
        bob.addPhoto(server.getHostUrl() + "/photos/bob2.jpg");
        server.addUser(ann);
        server.addUser(bob);
        app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
        app.getMsServerManager().setIpAddress(server.getHostUrl());
        LoginData loginData = new LoginData();
        loginData.setLogin("ann@example.com");
        loginData.setPassword("secret1");
        app.getLoginManager().saveLoginData(loginData);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No assertion after this wait, so a login that never completes surfaces as a failure
        // inside the test itself.
        for (int i = 0; i < 250 && (app.getUserManager().getCurrentUser() == null); i++) {
            idle();
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void gridCellOpensTheProfileWithItsPhotos() throws Exception {
        app.getMainNavigator().showSearch();
        idle();
        SearchFragment search = (SearchFragment) current();
        RecyclerView grid = (RecyclerView) search.getView().findViewById(R.id.search_results_grid);
        // The grid fills asynchronously from the server, so this waits until it has at least one
        // result.
        for (int i = 0; i < 250 && (grid.getAdapter().getItemCount() == 0); i++) {
            idle();
        }
        // Without a layout pass RecyclerView creates no child views, and getChildAt(0) below would
        // have nothing to click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);

        grid.getChildAt(0).performClick();
        // Waits for two things: the profile fragment becoming current, and its name view being
        // filled. The && short-circuits, so the cast is only reached once the fragment is a
        // UserProfileFragment.
        for (int i = 0; i < 250 && (!(current() instanceof UserProfileFragment) || ((TextView) current().getView().findViewById(R.id.profile_name)).length() == 0); i++) {
            idle();
        }
        View profile = current().getView();
        // Laid out so photos_list creates its child views before they are counted.
        profile.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        profile.layout(0, 0, 480, 800);

        // The age is read from bob's own JSON rather than computed here, so the check holds on any
        // date. The line is screen name, age and city, with no country.
        assertEquals("bob, " + bob.toJson(false).get("age").getAsInt() + ", Lyon",
                ((TextView) profile.findViewById(R.id.profile_name)).getText().toString());
        // The activity title is the screen name alone.
        assertEquals("bob", activity.getTitle().toString());
        // Two children, one for each photo added in signIn.
        assertEquals(2, ((ViewGroup) profile.findViewById(R.id.photos_list)).getChildCount());
    }

    @Test
    public void menuActionsReachTheServerAndShowItsAnswer() throws Exception {
        // Fills the user manager's profile cache asynchronously, hence the poll on getProfile.
        app.getConfigManager().requestUserInfo("1002", "test");
        for (int i = 0; i < 250 && (app.getUserManager().getProfile("1002") == null); i++) {
            idle();
        }
        app.getMainNavigator().showProfile(app.getUserManager().getProfile("1002"));
        idle();
        // Rebuilds the options menu after the profile is shown, so the toolbar menu holds the
        // profile actions that select() triggers.
        activity.invalidateOptionsMenu();
        idle();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.main_toolbar);

        select(toolbar, R.id.menu_profile_wink, "You winked at bob");
        // Checked on the server side: bob's wink record is keyed by ann's id.
        assertTrue(bob.getWinksFrom().containsKey("1001"));
        select(toolbar, R.id.menu_profile_like, "You like bob");
        // Makes the like mutual by editing bob's server state directly; the next like must then
        // report a match.
        bob.getLiked().add("1001");
        select(toolbar, R.id.menu_profile_like, "It's a match with bob!");
        select(toolbar, R.id.menu_profile_add_friend, "bob is now your friend");
        assertTrue(ann.getFriends().contains("1002"));
        select(toolbar, R.id.menu_profile_block, "bob is blocked");
        // Block is checked on the app's cached profile, unblock on ann's server-side block list.
        assertTrue(app.getUserManager().getProfile("1002").isBlockedUser());
        select(toolbar, R.id.menu_profile_unblock, "bob is unblocked");
        assertTrue(ann.getBlocked().isEmpty());
        select(toolbar, R.id.menu_profile_report_fake, "bob is reported");
        assertEquals("3", bob.getReportsFrom().get("1001"));
        select(toolbar, R.id.menu_profile_remove_friend, "bob is no longer your friend");

        // The server refuses a wink to oneself.
        app.getMainNavigator().showProfile(app.getUserManager().getCurrentUser());
        idle();
        select(toolbar, R.id.menu_profile_wink, "That did not work for ann");
        // Nothing was recorded, so the refused wink left the server state unchanged.
        assertTrue(ann.getWinksFrom().isEmpty());
    }

    @Test
    public void photoTapOpensThePhotosScreenLockedPastTheSecondForUnpaid() throws Exception {
        // Three photos in all: paid, the pager below shows 3 pages; unpaid, it shows 2.
        bob.addPhoto(server.getHostUrl() + "/photos/bob3.jpg");
        app.getConfigManager().requestUserInfo("1002", "test");
        for (int i = 0; i < 250 && (app.getUserManager().getProfile("1002") == null); i++) {
            idle();
        }
        // Unpaid, a locked photo of the strip opens the payment.
        AdapterView<?> strip = showStrip();
        // Clicks the inner photo_item_root of the second strip item; unpaid, this opens the
        // payment-method dialog instead of the photos.
        strip.getChildAt(1).findViewById(R.id.photo_item_root).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(DialogHelper.TAG_PAYMENT_METHOD) != null);

        // Paid status is flipped only on the app's cached user, with no call to the server.
        app.getUserManager().getCurrentUser().setPaid(true);
        strip = showStrip();
        // performItemClick goes through the adapter view's item listener, which for a paid user
        // opens the photos pager.
        strip.performItemClick(strip.getChildAt(1), 1, 1);
        idle();
        ViewPager pager = (ViewPager) current().getView().findViewById(R.id.user_photos_pager);
        assertEquals(3, pager.getAdapter().getCount());

        app.getUserManager().getCurrentUser().setPaid(false);
        app.getMainNavigator().showProfilePhotos(app.getUserManager().getProfile("1002"));
        idle();
        pager = (ViewPager) current().getView().findViewById(R.id.user_photos_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // The unpaid pager's second page holds the upgrade prompt rather than a photo.
        pager.setCurrentItem(1);
        idle();
        assertTrue(texts(pager).contains("Upgrade to see all photos"));
    }

    /**
     * Shows bob's profile again and lays it out at 480x800 so photos_list has children. It is
     * called again after the paid flag changes so the strip is rebuilt with it.
     */
    private AdapterView<?> showStrip() throws Exception {
        app.getMainNavigator().showProfile(app.getUserManager().getProfile("1002"));
        idle();
        View profile = current().getView();
        profile.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        profile.layout(0, 0, 480, 800);
        return (AdapterView<?>) profile.findViewById(R.id.photos_list);
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        // The instanceof check sits in the loop condition, so a non-group view yields an empty
        // string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(texts(((ViewGroup) view).getChildAt(i))).append(' ');
        }
        return text.toString();
    }

    private void select(Toolbar toolbar, int itemId, String answer) throws Exception {
        // Cleared first so the wait below cannot be satisfied by a toast left over from the
        // previous action.
        ShadowToast.reset();
        // Fails at once if the item id is not in the toolbar's current menu.
        assertTrue(toolbar.getMenu().performIdentifierAction(itemId, 0));
        for (int i = 0; i < 250 && (ShadowToast.getLatestToast() == null); i++) {
            idle();
        }
        // The text must match exactly, not merely contain the expected answer.
        assertEquals(answer, ShadowToast.getTextOfLatestToast());
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /**
     * The 20 ms sleep gives work off the main thread time to post its results; idle then runs
     * everything queued on the main looper.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
