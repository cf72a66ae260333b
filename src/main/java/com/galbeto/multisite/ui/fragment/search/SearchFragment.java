/*
 * Registers for SearchMsAction answers from onCreate to onDestroy and keeps three pieces of state:
 * the last page shown, whether a request is out, and whether a parameter page was opened.
 * newSearch resets them, puts a fresh results grid in its own container and asks for page 1. The
 * grid then calls loadMoreResults for later pages, and only one request may be out at a time. An
 * answer counts only when it is for the current search object and the next page; its users are
 * then turned into profiles, handed to the grid and stored with the sync manager. While no user is
 * signed in, nothing is requested until the profile-changed event arrives.
 */
package com.galbeto.multisite.ui.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.MenuIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.manager.SessionControllerMs;
import com.galbeto.multisite.manager.UserManager;
import com.galbeto.multisite.quiz.TabBtnId;
import com.galbeto.multisite.ui.dialogs.AgeRangeDialog;
import com.galbeto.multisite.ui.dialogs.AgeRangeListener;
import com.galbeto.sdk.events.UserProfileChangedEvent;
import com.galbeto.sdk.ui.ResultsHost;
import com.galbeto.sdk.ui.activity.MainActivity;
import com.galbeto.sdk.ui.fragment.ScreenFragment;

import java.util.ArrayList;
import java.util.List;

import tn.multisite.api.actions.SearchMsAction;
import tn.multisite.api.data.SearchDataMs;
import tn.multisite.api.data.UserMs;
import tn.network.core.models.data.profile.Gender;
import tn.network.core.models.data.profile.Profile;

/**
 * The search screen: asks the server for pages of users by the search last applied (at first the
 * other gender, 18 to 70) and hands them to the results grid it holds. Its menu opens the distance,
 * advanced and age parameters; a search they apply starts again at page 1.
 */
public class SearchFragment extends ScreenFragment implements ResultsHost<Profile>, AgeRangeListener {
    /**
     * The last page shown, 0 before any answer, so each request asks for page + 1.
     */
    private int page;
    /**
     * True while a search request is out; it blocks further requests until a matching answer
     * arrives.
     */
    private boolean requesting;
    /**
     * Set when a parameter page is opened, so that returning here rebuilds the results for the
     * search that page may have applied.
     */
    private boolean paramsOpened;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Registration lasts the fragment's whole life, not just its view's, so an answer can
        // arrive while no grid exists; onMsServerAction checks for that case.
        getApp().getMsServerManager().register(this, SearchMsAction.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(getActivity());
        // The id lets the child fragment manager place and later find the results grid in this
        // container.
        layout.setId(R.id.search_results_container);
        return layout;
    }

    @Override
    public String getTitle() {
        return getString(R.string.menu_search);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts over on a fresh start with no grid yet, or on a return from a parameter page;
        // otherwise the grid the child fragment manager kept stays with its results.
        if (getChildFragmentManager().findFragmentById(R.id.search_results_container) == null || paramsOpened) {
            newSearch();
        }
    }

    private void newSearch() {
        paramsOpened = false;
        // With page at 0 and no request out, the loadMoreResults call below asks for page 1.
        // Clearing requesting lets that request go out even while an older one is still
        // unanswered.
        page = 0;
        requesting = false;
        // The old grid and its results are replaced by an empty grid.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.search_results_container, new SearchResultsGridFragment())
                .commit();
        loadMoreResults();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuIds.menu_search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_search_distance) {
            openParams(new DistanceSearchFragment());
        } else if (item.getItemId() == R.id.menu_search_advanced) {
            openParams(new AdvancedSearchFragment());
        } else if (item.getItemId() == R.id.menu_search_age) {
            // The dialog opens on the current search's age range, which is 18 to 70 the first
            // time.
            AgeRangeDialog dialog = AgeRangeDialog.newInstance(getActivity(), getSearchData().getStartAge(), getSearchData().getEndAge());
            dialog.setRangeListener(this);
            dialog.show(getFragmentManager(), AgeRangeDialog.class.getSimpleName());
        } else {
            // Other items go to the superclass; the three handled here return true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void openParams(BaseSearchParamsFragment params) {
        // The page gets the session's search object itself, so its edits change that object.
        params.setSearchData(getSearchData());
        // Makes onActivityCreated start a new search when this screen comes back.
        paramsOpened = true;
        getApp().getFragmentMediator().showFragment(((MainActivity) getActivity()).getContentContainerId(), params, TabBtnId.NONE);
    }

    @Override
    public void onAgeRangeSelected(int startAge, int endAge) {
        getSearchData().setStartAge(startAge);
        getSearchData().setEndAge(endAge);
        // Applied to the session before newSearch, which reads it back through getSearchData.
        getApp().getSessionController().applySearch(getSearchData());
        newSearch();
    }

    @Override
    public void onDestroy() {
        getApp().getMsServerManager().unregister(this);
        super.onDestroy();
    }

    @Override
    public void loadMoreResults() {
        // No request is made while one is out, or while no user is signed in and so no search
        // exists.
        if (!requesting && getSearchData() != null) {
            requesting = true;
            // Example: once page 2 has arrived, page is 2 and this asks for page 3.
            getApp().getMsServerManager().request(new SearchMsAction(getSearchData(), page + 1));
        }
    }

    public void onMsServerAction(SearchMsAction action) {
        // Another search screen's answer for a page this one already holds is not shown twice.
        if (action.getSearchData() != getSearchData() || action.getPage() != page + 1) {
            return;
        }
        // Cleared before the success and grid checks, so a failed answer still lets the next
        // loadMoreResults ask for the same page again.
        requesting = false;
        SearchResultsGridFragment grid = (SearchResultsGridFragment) getChildFragmentManager().findFragmentById(R.id.search_results_container);
        if (!action.isSuccess() || action.getResponse() == null || grid == null) {
            return;
        }
        // page advances only on a successful answer with a grid present, so after a failure the
        // next request repeats the same page.
        page = action.getPage();
        List<Profile> results = new ArrayList<Profile>();
        // A missing data list counts as zero users, and the grid is then told the results are
        // empty.
        if (action.getResponse().getData() != null) {
            for (UserMs user : action.getResponse().getData()) {
                results.add(UserManager.toProfile(user));
            }
        }
        grid.onResultsLoaded(results);
        // The sync manager receives the converted profiles of this page.
        getApp().getSyncManager().setSearchUsers(results);
        grid.onEmptyChanged(results.isEmpty());
    }

    /**
     * The first search waits for the signed-in user, whose opposite gender it looks for.
     */
    public void onEvent(UserProfileChangedEvent event) {
        // Acts only before any page has been shown; once page is above 0, this event starts no
        // further request.
        if (page == 0) {
            loadMoreResults();
        }
    }

    /**
     * The search last applied; the first time, the default one, which is then applied. Null while
     * no user is signed in.
     */
    private SearchDataMs getSearchData() {
        SessionControllerMs session = (SessionControllerMs) getApp().getSessionController();
        // The default search is created only when no search is set and a current user exists; with
        // no user, the session's search stays null and null is returned.
        if (session.getSearch() == null && getApp().getUserManager().getCurrentUser() != null) {
            session.applySearch(createSearchData());
        }
        return (SearchDataMs) session.getSearch();
    }

    private SearchDataMs createSearchData() {
        Profile user = getApp().getUserManager().getCurrentUser();
        SearchDataMs data = new SearchDataMs();
        // Any gender other than MALE, FEMALE included, makes MALE the searched gender.
        data.setGender(user.getGender() == Gender.MALE ? Gender.FEMALE : Gender.MALE);
        data.setStartAge(18);
        data.setEndAge(70);
        return data;
    }

    private DatingApplicationMS getApp() {
        // Needs the fragment to be attached to an activity.
        return (DatingApplicationMS) getActivity().getApplication();
    }
}
