package com.galbeto.multisite.ui.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.multisite.manager.UserManager;
import com.galbeto.sdk.ui.ResultsHost;
import com.galbeto.sdk.ui.fragment.ScreenFragment;

import java.util.ArrayList;
import java.util.List;

import tn.multisite.api.actions.SearchMsAction;
import tn.multisite.api.data.SearchDataMs;
import tn.multisite.api.data.UserMs;
import tn.network.core.models.data.profile.Gender;
import tn.network.core.models.data.profile.Profile;

/**
 * The search screen: asks the server for pages of users of the other gender and hands them to
 * the results grid it holds.
 */
public class SearchFragment extends ScreenFragment implements ResultsHost<Profile> {
    private int page;
    private boolean requesting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getApp().getMsServerManager().register(this, SearchMsAction.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(getActivity());
        layout.setId(R.id.search_results_container);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getChildFragmentManager().findFragmentById(R.id.search_results_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.search_results_container, new SearchResultsGridFragment())
                    .commit();
        }
        loadMoreResults();
    }

    @Override
    public void onDestroy() {
        getApp().getMsServerManager().unregister(this);
        super.onDestroy();
    }

    @Override
    public void loadMoreResults() {
        if (!requesting) {
            requesting = true;
            getApp().getMsServerManager().request(new SearchMsAction(createSearchData(), page + 1));
        }
    }

    public void onMsServerAction(SearchMsAction action) {
        requesting = false;
        SearchResultsGridFragment grid = (SearchResultsGridFragment) getChildFragmentManager().findFragmentById(R.id.search_results_container);
        if (!action.isSuccess() || action.getResponse() == null || grid == null) {
            return;
        }
        page = action.getPage();
        List<Profile> results = new ArrayList<Profile>();
        if (action.getResponse().getData() != null) {
            for (UserMs user : action.getResponse().getData()) {
                results.add(UserManager.toProfile(user));
            }
        }
        grid.onResultsLoaded(results);
        grid.onEmptyChanged(results.isEmpty());
    }

    private SearchDataMs createSearchData() {
        Profile user = getApp().getUserManager().getCurrentUser();
        SearchDataMs data = new SearchDataMs();
        data.setGender(user != null && user.getGender() == Gender.MALE ? Gender.FEMALE : Gender.MALE);
        data.setStartAge(18);
        data.setEndAge(99);
        return data;
    }

    private DatingApplicationMS getApp() {
        return (DatingApplicationMS) getActivity().getApplication();
    }
}
