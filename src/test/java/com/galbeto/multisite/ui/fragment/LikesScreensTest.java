/*
 * Robolectric tests of the like-or-not card screen and the matches screen, signed in as ann
 * against a stub API server with four other accounts. The stub users' liked and disliked sets act
 * as the server's state: tests seed them before opening a screen and read them afterwards to see
 * what the app sent. signIn saves credentials, builds MainActivity and polls until a current user
 * exists. forgetPaymentManager runs in both setup and teardown, so no test sees a payment manager
 * left over from another Application. waitForCards polls for the top card, and settle advances the
 * looper clock and then idles so that animations and server replies finish.
 */
package com.galbeto.multisite.ui.fragment;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ImageView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.multisite.manager.MultisiteManager;
import com.galbeto.multisite.payment.manager.PaymentManager;
import com.galbeto.multisite.ui.adapter.WhoLikedMeAdapter;
import com.galbeto.multisite.ui.activity.MainActivity;
import com.galbeto.sdk.model.LoginData;
import com.galbeto.sdk.ui.DialogHelper;
import com.galbeto.sdk.ui.MainNavigator;
import com.galbeto.sdk.ui.fragment.MatchesFragment;
import com.galbeto.sdk.ui.widget.UserBasePhotoLayout;
import com.galbeto.sdk.ui.widget.cardstack.CardStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

import stubs.server.DatingApiServer;
import stubs.server.StubUser;
import tn.network.core.models.data.MatchesUser;
import tn.network.core.models.data.WhoLikedMeUser;
import tn.network.core.models.data.profile.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LikesScreensTest {

    private final DatingApiServer server = new DatingApiServer();
    /**
     * JUnit builds a new instance for each test, so these accounts and their sets start empty
     * every time. ann is female seeking male, and the other three are male seeking female, which
     * decides who appears as a card.
     */
    private final StubUser ann = new StubUser("1001", "ann@example.com", null, "secret1", "1990-01-01", "female", "male", "key-1001");
    private final StubUser bob = new StubUser("1002", "bob@example.com", null, "secret2", "1985-05-05", "male", "female", "key-1002");
    private final StubUser carl = new StubUser("1003", "carl@example.com", null, "secret3", "1988-03-03", "male", "female", "key-1003");
    private final StubUser dan = new StubUser("1004", "dan@example.com", null, "secret4", "1991-04-04", "male", "female", "key-1004");
    private DatingApplicationMS app;
    private MainActivity activity;

    @Before
    public void signIn() throws Exception {
        forgetPaymentManager();
        server.start();
        server.addUser(ann);
        server.addUser(bob);
        server.addUser(carl);
        server.addUser(dan);
        // A female account seeking males, which the card screen is expected to leave out.
        server.addUser(new StubUser("1005", "eve@example.com", null, "secret5", "1993-05-05", "female", "male", "key-1005"));
        app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
        app.getMsServerManager().setIpAddress(server.getHostUrl());
        LoginData loginData = new LoginData();
        loginData.setLogin("ann@example.com");
        loginData.setPassword("secret1");
        app.getLoginManager().saveLoginData(loginData);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls up to 100 rounds of 50 ms until sign-in sets a current user.
        for (int i = 0; i < 100 && app.getUserManager().getCurrentUser() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void tearDown() {
        server.stop();
        forgetPaymentManager();
    }

    /**
     * The payment manager is a process-wide singleton bound to the Application that made it; each
     * test has a new Application.
     */
    private static void forgetPaymentManager() {
        // Sets the static field named "instance" to null by reflection, so the next use builds a
        // manager bound to the current Application.
        ReflectionHelpers.setStaticField(PaymentManager.class, "instance", null);
    }

    @Test
    public void judgedCardsReachTheServerAndAMutualLikeBecomesAMatch() throws Exception {
        // carl already likes ann, so ann's like of carl below is mutual and should produce a
        // match.
        carl.getLiked().add(ann.getId());
        // Two photos give bob's card a second photo page.
        bob.addPhoto("http://127.0.0.1:1/bob1.jpg");
        bob.addPhoto("http://127.0.0.1:1/bob2.jpg");
        app.getMainNavigator().showLikeOrNot();
        shadowOf(Looper.getMainLooper()).idle();
        LikeOrNotFragment screen = (LikeOrNotFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // Men only, in the server's order: bob, carl, dan.
        waitForCards(screen);

        // A swipe to the right over the photos likes.
        View photos = ((CardStack) screen.getView().findViewById(R.id.like_or_not_cards)).getTopView().findViewById(R.id.like_or_not_hold_area);
        // One gesture: every event shares the same down time and moves from x 100 to x 600 over
        // 150 ms, a 500-pixel drag to the right on the top card, bob.
        long down = SystemClock.uptimeMillis();
        photos.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 500, 0));
        photos.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 350, 400, 0));
        photos.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, 600, 300, 0));
        photos.dispatchTouchEvent(MotionEvent.obtain(down, down + 150, MotionEvent.ACTION_UP, 600, 300, 0));
        // settle lets the swipe finish and the like request reach the stub before the next card is
        // judged.
        settle();
        // Skipping the next card, carl, records a dislike rather than a like.
        screen.getView().findViewById(R.id.like_or_not_button_skip).performClick();
        settle();
        assertTrue(ann.getLiked().contains(bob.getId()));
        assertTrue(ann.getDisliked().contains(carl.getId()));
        assertFalse(ann.getLiked().contains(carl.getId()));

        // Undo puts carl's card back on top, so the like that follows applies to carl.
        screen.getView().findViewById(R.id.like_or_not_button_undo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.getView().findViewById(R.id.like_or_not_button_like).performClick();
        settle();

        assertTrue(ann.getLiked().contains(carl.getId()));
        // dan has not been judged yet, so his card should now be on top.
        assertFalse(ann.getLiked().contains(dan.getId()) || ann.getDisliked().contains(dan.getId()));
        // The mutual like yields exactly one match notification, for carl, still unread.
        assertEquals(1, app.getMatchesManager().getNotifications().size());
        MatchesUser match = app.getMatchesManager().getNotifications().get(0);
        assertEquals(carl.getId(), match.getId());
        assertTrue(match.isUnread());

        // The profile button opens the user on the top card, now dan, passing the user id as an
        // argument.
        screen.getView().findViewById(R.id.like_or_not_button_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UserProfileFragment profile = (UserProfileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertEquals(dan.getId(), profile.getArguments().getString(MainNavigator.ARG_USER_ID));
    }

    @Test
    public void unpaidViewerPagingToABlurredPhotoIsSentToPayment() throws Exception {
        bob.addPhoto("http://127.0.0.1:1/bob1.jpg");
        bob.addPhoto("http://127.0.0.1:1/bob2.jpg");
        app.getMainNavigator().showLikeOrNot();
        shadowOf(Looper.getMainLooper()).idle();
        LikeOrNotFragment screen = (LikeOrNotFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        waitForCards(screen);
        View card = ((CardStack) screen.getView().findViewById(R.id.like_or_not_cards)).getTopView();
        ViewPager photos = (ViewPager) card.findViewById(R.id.like_or_not_photo_pager);

        // The first tap on the hold area moves bob's photos to page 1, his second photo. For this
        // unpaid viewer, the second tap is expected to open the payment-method dialog instead.
        tap(card.findViewById(R.id.like_or_not_hold_area));
        assertEquals(1, photos.getCurrentItem());
        tap(card.findViewById(R.id.like_or_not_hold_area));
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog is found by its fragment tag.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(DialogHelper.TAG_PAYMENT_METHOD) != null);
    }

    /**
     * Runs under the xhdpi qualifier, and the expected indicator height is the dimension resource
     * resolved under the same qualifier.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void aCardViewBoundToTheNextUserShowsOnlyThatUsersIndicatorsAndNoBanner() throws Exception {
        bob.addPhoto("http://127.0.0.1:1/bob1.jpg");
        bob.addPhoto("http://127.0.0.1:1/bob2.jpg");
        // Three photos for carl, against bob's two, make the indicator count show whether
        // rebinding replaced bob's indicators.
        for (int i = 1; i <= 3; i++) {
            carl.addPhoto("http://127.0.0.1:1/carl" + i + ".jpg");
        }
        ((MultisiteManager) app.getProfileManager()).setUnlockBannerPending(true);
        // The unlock banner flag is set before the screen opens, so the first card shows the
        // banner.
        app.getMainNavigator().showLikeOrNot();
        shadowOf(Looper.getMainLooper()).idle();
        LikeOrNotFragment screen = (LikeOrNotFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        waitForCards(screen);
        CardStack stack = (CardStack) screen.getView().findViewById(R.id.like_or_not_cards);
        View card = stack.getTopView();
        LinearLayout indicators = (LinearLayout) card.findViewById(R.id.like_or_not_indicators);
        assertEquals(View.VISIBLE, card.findViewById(R.id.like_or_not_unlock_banner).getVisibility());
        // Compares the first indicator's layout height in pixels with the dimension resource.
        assertEquals(app.getResources().getDimensionPixelSize(R.dimen.LikeOrNot_PagerIndicator_Height), indicators.getChildAt(0).getLayoutParams().height);

        ((BaseAdapter) ReflectionHelpers.getField(stack, "adapter")).getView(1, card, stack);
        // After the card view is rebound to adapter position 1, carl's card, through the private
        // field named "adapter", it holds carl's three indicators and no banner.
        assertEquals(3, indicators.getChildCount());
        assertEquals(View.GONE, card.findViewById(R.id.like_or_not_unlock_banner).getVisibility());
    }

    /**
     * A down and an up at the same point 10 ms apart with no movement, so the view treats it as a
     * tap, not a drag.
     */
    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void matchesScreenListsMatchesAndTheOthersWhoLikedMe() throws Exception {
        // ann and bob like each other, which makes a match. carl likes ann alone, which puts him
        // in who-liked-me. dan dislikes ann and should appear in neither list.
        ann.getLiked().add(bob.getId());
        bob.getLiked().add(ann.getId());
        carl.getLiked().add(ann.getId());
        dan.getDisliked().add(ann.getId());

        app.getMainNavigator().showMatches();
        shadowOf(Looper.getMainLooper()).idle();
        MatchesFragment screen = (MatchesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        RecyclerView matches = (RecyclerView) screen.getView().findViewById(R.id.matches_list);
        GridView whoLikedMe = (GridView) screen.getView().findViewById(R.id.who_liked_me_grid);
        // Polls until both the matches list and the who-liked-me grid have at least one item, or
        // 100 rounds pass.
        for (int i = 0; i < 100 && (matches.getAdapter().getItemCount() == 0 || whoLikedMe.getAdapter().getCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, matches.getAdapter().getItemCount());
        assertEquals(bob.getId(), app.getMatchesManager().getNotifications().get(0).getId());
        assertEquals(1, whoLikedMe.getAdapter().getCount());
        assertEquals(carl.getId(), app.getWhoLikedMeManager().getNotifications().get(0).getId());

        // Carl's row recycled for a member not loaded yet keeps no photo of Carl.
        View row = whoLikedMe.getAdapter().getView(0, null, whoLikedMe);
        // The row built for carl has a drawable in its photo view. Rebinding that same row through
        // a new WhoLikedMeAdapter to a profile with id 1999 and no photos must clear it.
        ImageView photo = ((UserBasePhotoLayout) row.findViewById(R.id.photo)).getPhotoView();
        assertNotNull(photo.getDrawable());
        WhoLikedMeUser stranger = new WhoLikedMeUser();
        stranger.setProfile(new Profile());
        stranger.getProfile().setId("1999");
        new WhoLikedMeAdapter(activity, Arrays.asList(stranger)).getView(0, row, whoLikedMe);
        assertNull(photo.getDrawable());
    }

    @Test
    public void aMemberNobodyLikedOpensEmptyMatchesAndJudgesTheLastCard() throws Exception {
        // ann has already judged bob and carl, so dan is the only card left. Since nobody likes
        // ann, both notification lists should be empty.
        ann.getLiked().add(bob.getId());
        ann.getDisliked().add(carl.getId());
        app.getMainNavigator().showMatches();
        settle();
        assertTrue(app.getMatchesManager().getNotifications().isEmpty());
        assertTrue(app.getWhoLikedMeManager().getNotifications().isEmpty());

        app.getMainNavigator().showLikeOrNot();
        shadowOf(Looper.getMainLooper()).idle();
        LikeOrNotFragment screen = (LikeOrNotFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        waitForCards(screen);
        // Skipping the only remaining card records a dislike of dan.
        screen.getView().findViewById(R.id.like_or_not_button_skip).performClick();
        settle();
        assertTrue(ann.getDisliked().contains(dan.getId()));
    }

    /**
     * Polls up to 100 rounds of 50 ms for a top card and returns quietly on timeout, in which case
     * the caller's later lookups fail.
     */
    private void waitForCards(LikeOrNotFragment screen) throws InterruptedException {
        CardStack stack = (CardStack) screen.getView().findViewById(R.id.like_or_not_cards);
        for (int i = 0; i < 100 && stack.getTopView() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Lets the swipe animation end and the server answer.
     */
    private void settle() throws InterruptedException {
        // idleFor moves the looper's clock forward 2 seconds and runs the delayed callbacks due in
        // that time without real waiting. The loop then gives network threads 10 rounds of 50 ms
        // of real time and runs whatever they post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
