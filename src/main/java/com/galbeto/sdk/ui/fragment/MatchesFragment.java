/*
 * Shows the matches list and the who-liked-me grid as their managers hold them, and refreshes both
 * when a GetProfileLikes answer arrives through the config manager. onViewCreated first shows what
 * the managers already hold, then registers for the answer, then sends both requests.
 * onDestroyView unregisters.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.galbeto.multisite.IntegerResIds;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.manager.UserManager;
import com.galbeto.multisite.ui.adapter.MatchesAdapter;
import com.galbeto.multisite.ui.adapter.WhoLikedMeAdapter;

import java.util.ArrayList;
import java.util.List;

import tn.multisite.api.actions.likes.GetProfileLikes;
import tn.network.core.models.data.WhoLikedMeUser;

/**
 * The matches screen: the matches list above the grid of who liked the user, both as their
 * managers hold them, asked from the server anew when the screen opens. Its tag, the simple class
 * name, tells the notification overlay that the matches are on screen.
 */
public class MatchesFragment extends ScreenFragment implements Runnable {
    /**
     * Same value as the simple class name, which the base getFragmentTag would return.
     */
    public static final String TAG = "MatchesFragment";

    /**
     * Created with the fragment, so it survives view recreation and is set on each new
     * RecyclerView.
     */
    private final MatchesAdapter matchesAdapter = new MatchesAdapter();
    /**
     * The same list instance is given to WhoLikedMeAdapter; run() refills it in place, so it must
     * never be replaced.
     */
    private final List<WhoLikedMeUser> whoLikedMe = new ArrayList<WhoLikedMeUser>();
    private BaseAdapter whoLikedMeAdapter;

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_matches;
    }

    @Override
    public String getTitle() {
        return getString(R.string.menu_matches);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView matches = (RecyclerView) view.findViewById(R.id.matches_list);
        matches.setLayoutManager(new LinearLayoutManager(getActivity()));
        matches.setAdapter(matchesAdapter);
        GridView grid = (GridView) view.findViewById(R.id.who_liked_me_grid);
        grid.setNumColumns(getResources().getInteger(IntegerResIds.LikedMe_Grid_Column_Count));
        whoLikedMeAdapter = new WhoLikedMeAdapter(getActivity(), whoLikedMe);
        grid.setAdapter(whoLikedMeAdapter);
        // Shows what the managers already hold before any answer comes; whoLikedMeAdapter has to
        // exist first.
        run();
        UserManager userManager = getDatingApplication().getUserManager();
        // Registered before the requests go out, so an answer to them cannot be missed.
        getDatingApplication().getConfigManager().register(this, GetProfileLikes.class);
        userManager.requestMatches(getDatingApplication().getMatchesManager());
        userManager.requestWhoLikedMe(getDatingApplication().getWhoLikedMeManager());
    }

    @Override
    public void onDestroyView() {
        getDatingApplication().getConfigManager().unregister(this);
        super.onDestroyView();
    }

    /**
     * The user manager has handed the answer to the managers on the main thread; the lists are
     * read after that.
     */
    public void onMsServerAction(GetProfileLikes action) {
        // Posting delays run() until the main thread handles it; registration ends in
        // onDestroyView, so the view is still there when the answer arrives.
        getView().post(this);
    }

    /**
     * Shows what the managers hold.
     */
    @Override
    public void run() {
        // setUsers replaces the matches adapter's content; the who-liked-me list is then cleared,
        // refilled and its adapter notified.
        matchesAdapter.setUsers(getDatingApplication().getMatchesManager().getNotifications());
        whoLikedMe.clear();
        whoLikedMe.addAll(getDatingApplication().getWhoLikedMeManager().getNotifications());
        whoLikedMeAdapter.notifyDataSetChanged();
    }
}
