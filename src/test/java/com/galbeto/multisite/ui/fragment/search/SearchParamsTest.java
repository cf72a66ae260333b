/*
 * Robolectric test that drives the search screen's distance, advanced and age filters through the
 * toolbar menu, against a local stub server. It checks the results grid after each step. The
 * signed-in user is a man in Lyon, and five women are seeded with a city, a country and a race
 * property, so each filter removes a known set. Each step opens a filter screen or dialog through
 * menu and confirms it. Then results waits until the grid holds the expected number of users and
 * returns their names in grid order.
 */
package com.galbeto.multisite.ui.fragment.search;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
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

import kankan.wheel.widget.WheelView;
import stubs.server.DatingApiServer;
import stubs.server.StubUser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchParamsTest {

    private final DatingApiServer server = new DatingApiServer();
    private MainActivity activity;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void distanceAdvancedAndAgeParamsNarrowTheSearch() throws Exception {
        server.start();
        StubUser ann = new StubUser("1001", "ann@example.com", null, "secret1", "1990-01-01", "male", "female", "key-1001");
        ann.setLocation("Lyon", "FR");
        server.addUser(ann);
        woman("1002", "bob", "1985-05-05", "Lyon", "FR", "1");
        woman("1003", "carl", "1988-03-03", "Paris", "FR", "1");
        woman("1004", "dan", "1975-02-02", "Lyon", "FR", "2");
        woman("1005", "erik", "1992-06-06", "Berlin", "DE", "1");
        woman("1006", "fred", "1983-01-01", "Lyon", "FR", "1");
        DatingApplicationMS app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
        app.getMsServerManager().setIpAddress(server.getHostUrl());
        LoginData loginData = new LoginData();
        loginData.setLogin("ann@example.com");
        loginData.setPassword("secret1");
        app.getLoginManager().saveLoginData(loginData);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits up to 250 rounds of 20 ms, about five seconds, for sign-in to finish; it does not
        // fail on its own.
        for (int i = 0; i < 250 && app.getUserManager().getCurrentUser() == null; i++) {
            idle();
        }
        // The first screen searches once the user, a man, is signed in: women.
        assertEquals("bob carl dan erik fred ", results(5));

        // 25 around Lyon, FR.
        menu(R.id.menu_search_distance);
        assertEquals("Around Lyon, FR", texts(current().getView().findViewById(R.id.search_location_section)).trim());
        // Of the five women, 1003 lives in Paris and 1005 in Berlin, so only the three in Lyon
        // remain: 1002, 1004 and 1006.
        current().getView().findViewById(R.id.search_distance_25).performClick();
        current().getView().findViewById(R.id.ok_button).performClick();
        assertEquals("bob dan fred ", results(3));

        // Race 1 only: "Caucasian / White", the first row after the race title and the check-all header.
        menu(R.id.menu_search_advanced);
        ListView list = (ListView) current().getView().findViewById(R.id.search_params_advances_list);
        // Row 2 is built directly from the adapter rather than found on screen, so its checkbox
        // can be clicked without laying out the list.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Caucasian / White", ((TextView) row.findViewById(R.id.advanced_criterias_item_text)).getText().toString());
        row.findViewById(R.id.advanced_criterias_item_checkbox).performClick();
        current().getView().findViewById(R.id.ok_button).performClick();
        // 1004 has race 2, so of the three Lyon women only 1002 and 1006 remain.
        assertEquals("bob fred ", results(2));

        // The dialog opens on the searched range, 18 to 70. Ages 40 to 42: the end wheel follows a
        // start past it, then is set on its own.
        menu(R.id.menu_search_age);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AgeRangeDialog");
        WheelView end = (WheelView) dialog.getView().findViewById(R.id.age_range_wheel_end_age);
        // Wheel items are indexed from age 18, so index 52 means 70, index 22 means 40 and index
        // 24 means 42.
        assertEquals(70 - 18, end.getCurrentItem());
        ((WheelView) dialog.getView().findViewById(R.id.age_range_wheel_start_age)).setCurrentItem(40 - 18);
        end.setCurrentItem(42 - 18);
        dialog.getView().findViewById(R.id.dialog_positive_button).performClick();
        // Of the two women left, only 1002 falls inside the chosen range.
        assertEquals("bob ", results(1));
    }

    /**
     * Seeds a woman seeking men. Her e-mail is built from the name and her key from the id, and
     * race is stored as a plain string property.
     */
    private void woman(String id, String name, String birthday, String city, String country, String race) {
        StubUser user = new StubUser(id, name + "@example.com", null, "secret", birthday, "female", "male", "key-" + id);
        user.setLocation(city, country);
        user.getProperties().put("race", race);
        server.addUser(user);
    }

    /**
     * Invalidating and idling rebuild the toolbar menu for the current screen, so the item exists
     * before performIdentifierAction runs it.
     */
    private void menu(int itemId) throws Exception {
        activity.invalidateOptionsMenu();
        idle();
        ((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    private String results(int count) throws Exception {
        RecyclerView grid = null;
        // Runs at least ten rounds even when the count already matches, which gives a new search
        // time to replace the previous results, and at most 250. The grid is looked up afresh each
        // round because the results fragment or its view can be absent or replaced.
        for (int i = 0; i < 250 && (grid == null || grid.getAdapter().getItemCount() != count || i < 10); i++) {
            idle();
            SearchFragment search = (SearchFragment) current();
            Fragment results = search.getChildFragmentManager().findFragmentById(R.id.search_results_container);
            grid = results == null || results.getView() == null ? null : (RecyclerView) results.getView().findViewById(R.id.search_results_grid);
        }
        // The 2000-pixel height lets every result get a row view, since a RecyclerView creates
        // children only for the laid-out area.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 2000);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            String text = ((TextView) grid.getChildAt(i).findViewById(R.id.item_grid_user_name)).getText().toString();
            // Keeps the text before the first comma of each name label and adds a space after it,
            // which matches the form of the expected strings. A label without a comma would make
            // substring throw.
            names.append(text.substring(0, text.indexOf(','))).append(' ');
        }
        return names.toString();
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /**
     * Joins child texts with no separator, so the location section reads as a single line once
     * trimmed.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    private static void idle() throws InterruptedException {
        // The short sleep lets network work off the main thread progress before the queued
        // main-looper tasks run.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
