/*
 * Drives a card stack from the profile list controller's queue. showQueue copies the queued
 * profiles into users, which the card adapter shares, and then resets the stack. Likes and skips
 * from the buttons or from events go through swipe. The card stack reports each finished swipe
 * back to onSwipeComplete, which sends the like or dislike and fetches a new batch once the
 * controller runs out. The fragment keeps one judged profile for undo and a requesting flag so
 * only one batch fetch is pending at a time.
 */
package com.galbeto.multisite.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.dialogs.MutualLikeDialog;
import com.galbeto.multisite.manager.UserManager;
import com.galbeto.sdk.events.actions.LikeEvent;
import com.galbeto.sdk.events.actions.SkipEvent;
import com.galbeto.sdk.events.profile.ShowProfileEvent;
import com.galbeto.sdk.manager.ProfileListController;
import com.galbeto.sdk.module.likebook.adapter.LikeOrNotAdapter;
import com.galbeto.sdk.module.likebook.listeners.CardFooterListener;
import com.galbeto.sdk.module.likebook.listeners.OnCardTouchListener;
import com.galbeto.sdk.ui.fragment.ScreenFragment;
import com.galbeto.sdk.ui.widget.cardstack.CardStack;
import com.galbeto.sdk.ui.widget.cardstack.SwipeDirection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tn.multisite.api.actions.likes.DislikeProfileMsAction;
import tn.multisite.api.actions.likes.GetLikebookProfiles;
import tn.multisite.api.actions.likes.LikeProfileMsAction;
import tn.multisite.api.data.ProfileMs;
import tn.multisite.api.data.UserMs;
import tn.network.core.models.data.LikeOrNotUser;
import tn.network.core.models.data.MatchesUser;
import tn.network.core.models.data.profile.Profile;

/**
 * The like-or-not screen: the members the server offers, one card each, queued in the profile
 * list controller. A swipe or the actions bar likes (right) or skips (left) the top card and tells
 * the server; undo brings the last judged card back on top. A like answered with a match joins the
 * matches.
 */
public class LikeOrNotFragment extends ScreenFragment implements OnCardTouchListener, CardFooterListener {
    /**
     * Number of profiles asked for in each fetch.
     */
    private static final int BATCH_SIZE = 10;
    /**
     * Passed to the swipe listener as its threshold.
     */
    private static final int SWIPE_THRESHOLD = 300;

    /**
     * Shared with the adapter by reference, so it is refilled in place and never replaced.
     */
    private final List<LikeOrNotUser> users = new ArrayList<LikeOrNotUser>();
    private CardStack cards;
    private LikeOrNotActions actions;
    private LikeOrNotAdapter adapter;
    /**
     * Only the latest judged card can be undone: a new swipe overwrites it and undo clears it.
     */
    private Profile lastJudged;
    /**
     * Index in users of the card on top; it equals users.size() once the stack is empty.
     */
    private int top;
    /**
     * True from the moment a fetch is requested until its answer arrives, whatever the outcome.
     */
    private boolean requesting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getApp().getMsServerManager().register(this, GetLikebookProfiles.class, LikeProfileMsAction.class);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_like_or_not;
    }

    @Override
    public String getTitle() {
        return getString(R.string.menu_like_or_not);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cards = (CardStack) view.findViewById(R.id.like_or_not_cards);
        actions = (LikeOrNotActions) view.findViewById(R.id.like_or_not_actions);
        adapter = new LikeOrNotAdapter(getActivity(), users, this, null, false);
        adapter.setListener(this);
        cards.setSwipeListener(new LikeOrNotSwipeListener(this, SWIPE_THRESHOLD));
        cards.setAdapter(adapter);
        // Deals whatever the controller already holds, so a recreated view shows the same queue;
        // only an empty queue triggers a fetch.
        showQueue();
        if (users.isEmpty()) {
            requestProfiles();
        }
    }

    @Override
    public void onDestroy() {
        getApp().getMsServerManager().unregister(this);
        super.onDestroy();
    }

    public void onMsServerAction(GetLikebookProfiles action) {
        // Cleared before the checks, so a failed or empty answer still allows the next fetch.
        requesting = false;
        // The server's empty lists arrive as null.
        if (!action.isSuccess() || action.getResponse() == null || action.getResponse().getData() == null
                || action.getResponse().getData().getUsers() == null) {
            return;
        }
        // Each profile goes both to the user manager, for lookups by id, and to the controller's
        // queue.
        for (UserMs user : action.getResponse().getData().getUsers()) {
            ProfileMs profile = UserManager.toProfile(user);
            getApp().getUserManager().addProfile(profile);
            getController().addProfile(profile);
        }
        showQueue();
    }

    /**
     * Dislike answers are never registered for. A like counts only when the server reports a
     * match; the member is then added to the matches as unread and the mutual like dialog is
     * shown.
     */
    public void onMsServerAction(LikeProfileMsAction action) {
        if (action.isSuccess() && action.getResponse() != null && action.getResponse().getData() != null
                && action.getResponse().getData().isMatch()) {
            MatchesUser match = new MatchesUser();
            match.setProfile(getApp().getUserManager().getProfile(action.getUserId()));
            match.setUnread(true);
            getApp().getMatchesManager().addUsers(Collections.singletonList(match));
            MutualLikeDialog.newInstance(action.getUserId()).show(getFragmentManager(), MutualLikeDialog.TAG);
        }
    }

    public void onEvent(LikeEvent event) {
        onLikeClick();
    }

    public void onEvent(SkipEvent event) {
        onSkipClick();
    }

    public void onEvent(UndoEvent event) {
        if (lastJudged != null) {
            // Putting the profile back at the head and dealing again makes it the top card.
            getController().prependProfile(lastJudged);
            lastJudged = null;
            showQueue();
        }
    }

    public void onEvent(ShowProfileEvent event) {
        // With no card left, for example top 3 of 3 users, there is no profile to show.
        if (top < users.size()) {
            getApp().getMainNavigator().showProfile(getController().getProfileFromLike(users.get(top)));
        }
    }

    @Override
    public void onCardTouch(MotionEvent event) {
        cards.handleTouch(event);
    }

    @Override
    public void onLikeClick() {
        swipe(SwipeDirection.TOP_RIGHT);
    }

    @Override
    public void onSkipClick() {
        swipe(SwipeDirection.TOP_LEFT);
    }

    void onSwipeComplete(int index, SwipeDirection direction) {
        LikeOrNotUser user = users.get(index);
        // The next card becomes the top one; after index 2 of 3 users, top is 3 and the stack is
        // empty.
        top = index + 1;
        lastJudged = getController().getProfileFromLike(user);
        getController().skipProfile(user.getId());
        // Both right directions count as a like; every other direction sends a dislike.
        if (direction == SwipeDirection.TOP_RIGHT || direction == SwipeDirection.BOTTOM_RIGHT) {
            LikeProfileMsAction like = new LikeProfileMsAction(user.getId());
            like.setFromLikebook(true);
            getApp().getMsServerManager().request(like);
        } else {
            DislikeProfileMsAction dislike = new DislikeProfileMsAction(user.getId());
            dislike.setFromLikebook(true);
            getApp().getMsServerManager().request(dislike);
        }
        // The bar is re-enabled and undo offered after every swipe, whichever way it went.
        actions.setEnabled(true);
        actions.showUndoButton();
        // Fetches once the controller has no more profiles; the requesting flag stops a second
        // fetch while one is pending.
        if (!getController().hasMore()) {
            requestProfiles();
        }
    }

    private void swipe(SwipeDirection direction) {
        // A like or skip with no card left swipes nothing and only re-enables the actions bar.
        if (top < users.size()) {
            cards.swipeCard(direction);
        } else {
            actions.setEnabled(true);
        }
    }

    /**
     * Deals the queued profiles again, the first on top.
     */
    private void showQueue() {
        // Only profiles the controller still holds in its queue are dealt, and the top index
        // starts again at the first.
        users.clear();
        for (Profile profile : getController().getProfiles()) {
            if (getController().isInQueue(profile)) {
                users.add(new LikeOrNotUser(profile.getId(), profile.getGender(), profile.getPhotos()));
            }
        }
        top = 0;
        adapter.reset();
        cards.reset(true);
    }

    private void requestProfiles() {
        if (!requesting) {
            requesting = true;
            getApp().getMsServerManager().request(new GetLikebookProfiles(BATCH_SIZE));
        }
    }

    private ProfileListController getController() {
        return getApp().getProfileListController();
    }

    private DatingApplicationMS getApp() {
        return (DatingApplicationMS) getActivity().getApplication();
    }
}
