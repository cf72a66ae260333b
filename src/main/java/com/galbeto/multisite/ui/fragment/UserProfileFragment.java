/*
 * Shows one member's profile, identified by the user id in the arguments, and handles the menu
 * actions on that member. The fragment registers for ten server answer types in onCreate. It shows
 * any cached profile as soon as the view exists and asks the config manager for fresh user info.
 * Each user info answer for this id rebinds the view and triggers the photo and quiz matching
 * requests. Menu items send requests for this user, and their answers go through showAnswer, which
 * ignores answers about other users and toasts success or failure.
 */
package com.galbeto.multisite.ui.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.MenuIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.dialogs.MutualLikeDialog;
import com.galbeto.multisite.manager.UserManager;
import com.galbeto.multisite.quiz.QuizHorizontalList;
import com.galbeto.multisite.quiz.QuizMatchingPercentView;
import com.galbeto.multisite.ui.widget.UserProfileBanner;
import com.galbeto.sdk.ui.MainNavigator;
import com.galbeto.sdk.ui.fragment.ScreenFragment;
import com.galbeto.sdk.ui.widget.hphotolist.HorizontalPhotoList;

import tn.multisite.api.MsServerManager;
import tn.multisite.api.actions.AddFriendMsAction;
import tn.multisite.api.actions.BlockUserMsAction;
import tn.multisite.api.actions.GetUserInfoMsAction;
import tn.multisite.api.actions.GetUserPhotosMsAction;
import tn.multisite.api.actions.RemoveFriendMsAction;
import tn.multisite.api.actions.ReportUserMsAction;
import tn.multisite.api.actions.SendWinkMsAction;
import tn.multisite.api.actions.ServerMsAction;
import tn.multisite.api.actions.UnblockUserMsAction;
import tn.multisite.api.actions.likes.LikeProfileMsAction;
import tn.multisite.api.actions.quiz.GetQuizMatchingPercentMsAction;
import tn.multisite.api.data.ProfileMs;
import tn.network.core.models.data.profile.Profile;

/**
 * Another member's profile: the user's data and photos from the server, the quizzes, and the menu's
 * wink, like, friend, block and report, each answer shown as a toast.
 */
public class UserProfileFragment extends ScreenFragment {
    /**
     * Set once in onCreate; every answer handler compares its target id with this value, since
     * answers are delivered by type and not by user.
     */
    private String userId;
    /**
     * Null until the first bind; the handlers that change it or show its data check for that
     * first.
     */
    private Profile profile;
    private TextView nameView;
    private HorizontalPhotoList photoList;
    private UserProfileBanner banner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        userId = getArguments().getString(MainNavigator.ARG_USER_ID);
        // Registered for the fragment's whole life, so answers can arrive while the view is gone;
        // the handlers that touch the view check getView().
        getServer().register(this, GetUserInfoMsAction.class, GetUserPhotosMsAction.class, SendWinkMsAction.class,
                LikeProfileMsAction.class, AddFriendMsAction.class, RemoveFriendMsAction.class,
                BlockUserMsAction.class, UnblockUserMsAction.class, ReportUserMsAction.class,
                GetQuizMatchingPercentMsAction.class);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_user_profile_fd;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        nameView = (TextView) getView().findViewById(R.id.profile_name);
        photoList = (HorizontalPhotoList) getView().findViewById(R.id.profile_photos);
        // Each photo takes half the screen width, for example 540 px on a 1080 px wide display.
        photoList.setPhotoWidth(getResources().getDisplayMetrics().widthPixels / 2);
        banner = (UserProfileBanner) getView().findViewById(R.id.profile_banner);
        ((QuizHorizontalList) getView().findViewById(R.id.profile_quizzes)).loadQuizzes(userId);
        // A cached profile is shown at once; the fresh info request below is sent either way and
        // rebinds when it is answered.
        Profile known = getApp().getUserManager().getProfile(userId);
        if (known != null) {
            bind(known);
        }
        getApp().getConfigManager().requestUserInfo(userId, getFragmentTag());
    }

    @Override
    public void onDestroy() {
        getServer().unregister(this);
        super.onDestroy();
    }

    @Override
    public String getTitle() {
        // Null before the first bind, which is why bind pushes the title to the screen controller.
        return profile != null ? profile.getLogin() : null;
    }

    private void bind(Profile profile) {
        this.profile = profile;
        getDatingApplication().getScreenController().setTitle(getTitle());
        String city = profile.getGeo().getCity();
        // With no city the name line leaves it out and shows only login and age; otherwise all
        // three go into the format.
        nameView.setText(city == null ? getString(R.string.profile_name_age, profile.getLogin(), profile.getAge())
                : getString(R.string.profile_name_age_city, profile.getLogin(), profile.getAge(), city));
        photoList.bindProfile(profile);
        banner.bindProfile(profile);
    }

    public void onMsServerAction(GetUserInfoMsAction action) {
        Profile user = getApp().getUserManager().getProfile(userId);
        // The profile is read from the user manager again after the answer; the answer must name
        // this id and the view must still exist.
        if (action.isSuccess() && action.getUserIdList().contains(userId) && user != null && getView() != null) {
            bind(user);
            // Photos and matching percent are requested only after fresh info, never from the
            // cached bind.
            getServer().request(new GetUserPhotosMsAction(userId));
            getServer().request(new GetQuizMatchingPercentMsAction(userId));
        }
    }

    public void onMsServerAction(GetQuizMatchingPercentMsAction action) {
        // A matching answer stores its percent on the profile, which must be a ProfileMs here, and
        // the view then reads it from the profile.
        if (action.isSuccess() && userId.equals(action.getUserId()) && profile != null && getView() != null) {
            ((ProfileMs) profile).setMatchingPercent(action.getResponse().getData().getMatchingPercent());
            ((QuizMatchingPercentView) getView().findViewById(R.id.profile_matching_percent)).setProfile(profile);
        }
    }

    public void onMsServerAction(GetUserPhotosMsAction action) {
        if (action.isSuccess() && userId.equals(action.getUserId()) && profile != null && getView() != null) {
            // The photo list is rebound after UserManager has put the new photos on the profile.
            UserManager.setPhotos(profile, action.getResponse().getData());
            photoList.bindProfile(profile);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuIds.menu_profile, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Report reasons form their own menu group; the chosen item's order is sent as the reason,
        // so menu order must match the server's reasons.
        if (item.getGroupId() == R.id.menu_profile_report_reasons) {
            getServer().request(new ReportUserMsAction(userId, item.getOrder()));
        } else if (item.getItemId() == R.id.menu_profile_wink) {
            getServer().request(new SendWinkMsAction(userId));
        } else if (item.getItemId() == R.id.menu_profile_like) {
            getServer().request(new LikeProfileMsAction(userId));
        } else if (item.getItemId() == R.id.menu_profile_add_friend) {
            getServer().request(new AddFriendMsAction(userId));
        } else if (item.getItemId() == R.id.menu_profile_remove_friend) {
            getServer().request(new RemoveFriendMsAction(userId));
        } else if (item.getItemId() == R.id.menu_profile_block) {
            getServer().request(new BlockUserMsAction(userId));
        } else if (item.getItemId() == R.id.menu_profile_unblock) {
            getServer().request(new UnblockUserMsAction(userId));
        } else {
            // Unhandled items go to the superclass; every item handled here returns true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public void onMsServerAction(SendWinkMsAction action) {
        showAnswer(action, action.getUserId(), R.string.profile_wink_sent);
    }

    public void onMsServerAction(LikeProfileMsAction action) {
        // A failed like gets the failure text in showAnswer, so the match check only matters on
        // success.
        showAnswer(action, action.getUserId(), action.isSuccess() && action.getResponse().getData().isMatch()
                ? R.string.profile_match : R.string.profile_liked);
        // The mutual like dialog follows the toast only when the server reports a match.
        if (action.isSuccess() && action.getResponse().getData().isMatch()) {
            MutualLikeDialog.newInstance(action.getUserId()).show(getFragmentManager(), MutualLikeDialog.TAG);
        }
    }

    public void onMsServerAction(AddFriendMsAction action) {
        showAnswer(action, action.getUserId(), R.string.profile_friend_added);
    }

    public void onMsServerAction(RemoveFriendMsAction action) {
        showAnswer(action, action.getUserId(), R.string.profile_friend_removed);
    }

    public void onMsServerAction(BlockUserMsAction action) {
        // Block state changes only on success for this user with a bound profile; the toast for
        // this user shows either way.
        if (action.isSuccess() && userId.equals(action.getUserId()) && profile != null) {
            profile.setBlockedUser(true);
            getApp().getUserManager().getBlockedUsers().add(profile);
        }
        showAnswer(action, action.getUserId(), R.string.profile_blocked);
    }

    public void onMsServerAction(UnblockUserMsAction action) {
        if (action.isSuccess() && userId.equals(action.getUserId()) && profile != null) {
            profile.setBlockedUser(false);
            // Removed by equality, so the blocked list must hold this profile or one equal to it.
            getApp().getUserManager().getBlockedUsers().remove(profile);
        }
        showAnswer(action, action.getUserId(), R.string.profile_unblocked);
    }

    public void onMsServerAction(ReportUserMsAction action) {
        showAnswer(action, action.getUserId(), R.string.profile_reported);
    }

    private void showAnswer(ServerMsAction action, String targetId, int doneText) {
        // isAdded keeps getString and getActivity usable; answers about other users are ignored.
        if (isAdded() && userId.equals(targetId)) {
            // Before the first bind, for example when an answer beats the user info, the toast
            // names the user id instead.
            String name = profile != null ? profile.getLogin() : userId;
            // Every text, the failure text included, takes the name as its only argument.
            Toast.makeText(getActivity(), getString(action.isSuccess() ? doneText : R.string.profile_action_failed, name),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private MsServerManager getServer() {
        return getApp().getMsServerManager();
    }

    private DatingApplicationMS getApp() {
        // The application is cast to DatingApplicationMS for its server, config and user managers.
        return (DatingApplicationMS) getDatingApplication();
    }
}
