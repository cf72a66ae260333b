/*
 * Robolectric test that signs a woman in against a local stub server holding three other users,
 * then checks that the search results grid lists only the one match. After sign-in it opens search
 * through the navigator and finds the results grid inside the search fragment's child fragment. It
 * polls until the adapter has items, then lays the list out so row views exist to read text from.
 */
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
public class SearchScreenTest {

    private final DatingApiServer server = new DatingApiServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void searchScreenShowsTheMatchingUsersFromTheServer() throws Exception {
        server.start();
        // 1001 is the user who signs in, a woman seeking men, so 1003, also a woman, is never a
        // match.
        server.addUser(new StubUser("1001", "ann@example.com", null, "secret1", "1990-01-01", "female", "male", "key-1001"));
        server.addUser(new StubUser("1002", "bob@example.com", null, "secret2", "1985-05-05", "male", "female", "key-1002"));
        server.addUser(new StubUser("1003", "cara@example.com", null, "secret3", "1992-03-03", "female", "male", "key-1003"));
        server.addUser(new StubUser("1004", "tim@example.com", null, "secret4", "2015-04-04", "male", "female", "key-1004"));
        DatingApplicationMS app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
        app.getMsServerManager().setIpAddress(server.getHostUrl());
        LoginData loginData = new LoginData();
        loginData.setLogin("ann@example.com");
        loginData.setPassword("secret1");
        app.getLoginManager().saveLoginData(loginData);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits up to 100 rounds of 50 ms for sign-in; the loop does not fail on its own.
        for (int i = 0; i < 100 && app.getUserManager().getCurrentUser() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        app.getMainNavigator().showSearch();
        shadowOf(Looper.getMainLooper()).idle();
        SearchFragment search = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // The grid is a child fragment of the search fragment, so it is found through the search
        // fragment's child fragment manager, not the activity's.
        SearchResultsGridFragment grid = (SearchResultsGridFragment) search.getChildFragmentManager().findFragmentById(R.id.search_results_container);
        RecyclerView results = (RecyclerView) grid.getView().findViewById(R.id.search_results_grid);
        // Stops at the first non-empty result, after at most about five seconds.
        for (int i = 0; i < 100 && results.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Layout at 480 by 800 creates the row views. getChildCount then counts the rows actually
        // built, which must match the adapter's single item.
        results.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 480, 800);

        // Only Bob is a man of 18 to 70 years.
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals(1, results.getChildCount());
        assertTrue(texts(results.getChildAt(0)).contains("bob"));
    }

    /**
     * Concatenates the texts of descendant TextViews depth first, each followed by a space; other
     * views add nothing.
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
