/*
 * Checks remarketing banners against a stub server, on a 360 by 1200 dp screen. A paid member's
 * saved login signs in, the test waits for a banner in the side menu, then clicks it to see its
 * link opened. It then waits until search banners are on and builds a BannerProfileAdapter over 29
 * profiles, counting the rows that are not banners. The server is started inside the test, and
 * tearDown stops it.
 */
package com.galbeto.sdk.remarketing;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.activity.MainActivity;
import com.galbeto.multisite.ui.adapter.rv.BannerProfileAdapter;
import com.galbeto.multisite.ui.adapter.rv.ProfileAdapter;
import com.galbeto.sdk.model.LoginData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.server.DatingApiServer;
import stubs.server.RemarketingHandler;
import stubs.server.StubUser;
import tn.network.core.models.data.profile.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class RemarketingBannerTest {

    private final DatingApiServer server = new DatingApiServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bannerFromTheServerShowsInTheSideMenuOfAPaidMemberAndOpensItsLink() throws Exception {
        server.start();
        StubUser ann = new StubUser("1001", "ann@example.com", null, "secret1", "1990-01-01", "female", "male", "key-1001");
        // The member is marked paid before being added, since the menu banner is checked for a
        // paid member.
        ann.setPaid(true);
        server.addUser(ann);
        RemarketingHandler remarketing = new RemarketingHandler();
        // One handler serves both the targeting action and the banner path, so the banners added
        // next are what both requests return.
        server.addHandler(RemarketingHandler.TARGETING_ACTION, remarketing);
        server.addHandler(RemarketingHandler.BANNERS_PATH, remarketing);
        // Each banner gets its own stored image but the same link; only the MENU one is clicked.
        remarketing.addBanner("MENU", server.storePhoto(new byte[]{1}), "http://127.0.0.1/offer");
        remarketing.addBanner("SEARCH", server.storePhoto(new byte[]{2}), "http://127.0.0.1/offer");
        DatingApplicationMS app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
        // As in setUp elsewhere, the host must be set and the login saved before the activity is
        // built.
        app.getMsServerManager().setIpAddress(server.getHostUrl());
        LoginData loginData = new LoginData();
        loginData.setLogin("ann@example.com");
        loginData.setPassword("secret1");
        app.getLoginManager().saveLoginData(loginData);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BannerImageView banner = null;
        // The side menu comes once the stored sign-in answers.
        for (int i = 0; i < 100 && banner == null; i++) {
            // Polls up to 100 times, 50 ms apart. idleFor also moves the looper clock on by 50 ms,
            // so tasks posted with a delay run as well.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Fragment menu = activity.getSupportFragmentManager().findFragmentById(R.id.main_drawer);
            // The drawer fragment or its view may not exist yet, so a missing menu counts as no
            // banner.
            banner = menu == null ? null : findBanner(menu.getView());
        }
        assertNotNull(banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The banner opens its link as the data of the started activity.
        assertEquals("http://127.0.0.1/offer", opened.getDataString());

        // A list of 29 profiles with a banner row every 10 rows still shows all 29.
        for (int i = 0; i < 100 && !app.getRemarketingManager().isBannerEnabled(RemarketingPlacement.SEARCH); i++) {
            Thread.sleep(50);
            // The SEARCH placement is turned on by a separate server answer, so the test polls for
            // it as well.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(app.getRemarketingManager().isBannerEnabled(RemarketingPlacement.SEARCH));
        // nCopies fills the list with 29 references to one Profile; the count is all that matters
        // here.
        List<Profile> profiles = new ArrayList<>(Collections.nCopies(29, new Profile()));
        BannerProfileAdapter list = new BannerProfileAdapter(app, profiles, new ProfileAdapter(app, profiles), RemarketingPlacement.SEARCH);
        int profileRows = 0;
        for (int i = 0; i < list.getItemCount(); i++) {
            // Position 10 is taken as a banner row. Every row of another type counts as a profile,
            // so a dropped or hidden profile would bring the total below 29.
            profileRows += list.getItemViewType(i) == list.getItemViewType(10) ? 0 : 1;
        }
        assertEquals(29, profileRows);
    }

    /**
     * Depth-first search that returns the first BannerImageView found, or null.
     */
    private static BannerImageView findBanner(View view) {
        if (view instanceof BannerImageView) {
            return (BannerImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BannerImageView found = findBanner(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
