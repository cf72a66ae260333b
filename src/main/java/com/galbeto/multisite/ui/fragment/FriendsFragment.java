/*
 * Fills three profile lists, friends, members who friended the user and blocked members, each from
 * its own server request. The fragment registers for the three answer types in onCreate and
 * unregisters in onDestroy, while the lists are built and the requests sent with the view. Answers
 * can therefore land after the view is gone, and they are dropped then. Each successful answer is
 * turned into profiles and replaces its adapter's items in full.
 */
package com.galbeto.multisite.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.manager.UserManager;
import com.galbeto.multisite.ui.adapter.ProfileListAdapter;
import com.galbeto.sdk.ui.fragment.ScreenFragment;

import java.util.ArrayList;
import java.util.List;

import tn.multisite.api.MsServerManager;
import tn.multisite.api.actions.ShowBlockListMsAction;
import tn.multisite.api.actions.ShowFriendsMsAction;
import tn.multisite.api.actions.ShowFriendsWithMeMsAction;
import tn.multisite.api.data.FriendWithMeMs;
import tn.multisite.api.data.ProfileMs;
import tn.multisite.api.data.UserMs;
import tn.network.core.models.data.profile.Profile;

/**
 * The friends screen: the user's friends, the members who have the user as a friend, and the
 * blocked members; a row opens that member's profile, where the menu unblocks.
 */
public class FriendsFragment extends ScreenFragment {
    /**
     * One adapter per list; show replaces its items wholesale and never appends.
     */
    private ProfileListAdapter friendsAdapter;
    private ProfileListAdapter friendsWithMeAdapter;
    private ProfileListAdapter blockedAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getServer().register(this, ShowFriendsMsAction.class, ShowFriendsWithMeMsAction.class, ShowBlockListMsAction.class);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_favorites;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The lists must exist before the requests go out, since the answer handlers write into
        // these adapters.
        friendsAdapter = createList(R.id.friends_list);
        friendsWithMeAdapter = createList(R.id.friends_with_me_list);
        blockedAdapter = createList(R.id.block_list);
        getServer().request(new ShowFriendsMsAction());
        getServer().request(new ShowFriendsWithMeMsAction());
        getServer().request(new ShowBlockListMsAction());
    }

    @Override
    public void onDestroy() {
        getServer().unregister(this);
        super.onDestroy();
    }

    @Override
    public String getTitle() {
        return getString(R.string.friends_title);
    }

    private ProfileListAdapter createList(int listId) {
        ProfileListAdapter adapter = new ProfileListAdapter(getApp());
        RecyclerView list = (RecyclerView) getView().findViewById(listId);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        return adapter;
    }

    public void onMsServerAction(ShowFriendsMsAction action) {
        // A failed answer, or one arriving after the view is destroyed, leaves the list as it was.
        if (action.isSuccess() && getView() != null) {
            show(friendsAdapter, toProfiles(action.getResponse().getData()));
        }
    }

    public void onMsServerAction(ShowFriendsWithMeMsAction action) {
        if (action.isSuccess() && getView() != null) {
            List<Profile> profiles = new ArrayList<>();
            // The server's empty lists arrive as null.
            for (int i = 0; action.getResponse().getData() != null && i < action.getResponse().getData().size(); i++) {
                // Only id and login are copied, so these rows carry less than the other lists'
                // profiles and are not added to the user manager.
                FriendWithMeMs friend = action.getResponse().getData().get(i);
                ProfileMs profile = new ProfileMs();
                profile.setId(friend.getOid());
                profile.setLogin(friend.getScreenname());
                profiles.add(profile);
            }
            show(friendsWithMeAdapter, profiles);
        }
    }

    public void onMsServerAction(ShowBlockListMsAction action) {
        if (action.isSuccess() && getView() != null) {
            List<Profile> blocked = toProfiles(action.getResponse().getData());
            for (Profile profile : blocked) {
                // Marked blocked, as UserProfileFragment does after a successful block.
                profile.setBlockedUser(true);
            }
            // The user manager's blocked list is replaced rather than merged, so it matches the
            // server's answer; an empty answer empties it.
            getApp().getUserManager().getBlockedUsers().clear();
            getApp().getUserManager().getBlockedUsers().addAll(blocked);
            show(blockedAdapter, blocked);
        }
    }

    /**
     * A null list gives an empty result; every converted profile is also stored in the user
     * manager, where UserProfileFragment first looks for it by id.
     */
    private List<Profile> toProfiles(List<UserMs> users) {
        List<Profile> profiles = new ArrayList<>();
        for (int i = 0; users != null && i < users.size(); i++) {
            Profile profile = UserManager.toProfile(users.get(i));
            getApp().getUserManager().addProfile(profile);
            profiles.add(profile);
        }
        return profiles;
    }

    private void show(ProfileListAdapter adapter, List<Profile> profiles) {
        // The adapter is notified after its items change so the list rebinds every row.
        adapter.setItems(profiles);
        adapter.notifyDataSetChanged();
    }

    private MsServerManager getServer() {
        return getApp().getMsServerManager();
    }

    private DatingApplicationMS getApp() {
        // The application is cast to DatingApplicationMS for its server and user managers.
        return (DatingApplicationMS) getDatingApplication();
    }
}
