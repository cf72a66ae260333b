/*
 * Extends MainNavigator. The constructor registers which fragment class serves each screen key,
 * and the methods below show fragments in the current activity with a back-stack entry.
 * showPaymentFragment wraps the zone and user id in a StartPaymentInfo and shows a
 * PaymentWebFragment. createNewPaymentFragment only builds a PaymentMethodFragment from the given
 * arguments and leaves showing it to the caller. showPayment instead hands over to the
 * application's PaymentManager with the side-menu zone.
 */
package com.galbeto.multisite.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.payment.manager.PaymentManager;
import com.galbeto.multisite.payment.ui.inapp.PaymentMethodFragment;
import com.galbeto.multisite.payment.ui.inapp.PaymentWebFragment;
import com.galbeto.multisite.quiz.TabBtnId;
import com.galbeto.multisite.ui.fragment.AppOfferFragment;
import com.galbeto.multisite.ui.fragment.ChatRoomsFragment;
import com.galbeto.multisite.ui.fragment.FriendsFragment;
import com.galbeto.multisite.ui.fragment.LikeOrNotFragment;
import com.galbeto.multisite.ui.fragment.UserPhotosPagerFragment;
import com.galbeto.multisite.ui.fragment.UserProfileFragment;
import com.galbeto.multisite.ui.fragment.own.OwnPhotosPagerFragment;
import com.galbeto.multisite.ui.fragment.own.OwnProfileFragment;
import com.galbeto.multisite.ui.fragment.communications.CommunicationsFragmentMs;
import com.galbeto.multisite.ui.fragment.communications.CommunicationsListFragment;
import com.galbeto.multisite.ui.fragment.search.NotificationsFragment;
import com.galbeto.multisite.ui.fragment.search.SearchFragment;
import com.galbeto.multisite.ui.fragment.settings.SettingsFragment;
import com.galbeto.sdk.model.payment.PaymentZone;
import com.galbeto.sdk.model.payment.StartPaymentInfo;
import com.galbeto.sdk.ui.MainNavigator;
import com.galbeto.sdk.ui.activity.MainActivity;
import com.galbeto.sdk.ui.fragment.MatchesFragment;

/**
 * Shows fragments in the activity in front: screens in the main activity's content container,
 * and the payment screens.
 */
public class FragmentMediator extends MainNavigator {
    /**
     * Kept to reach the payment manager.
     */
    private final DatingApplicationMS app;

    public FragmentMediator(DatingApplicationMS app) {
        super(app);
        this.app = app;
        // Keys are MainNavigator's screen constants, apart from the "APP_OFFERS" literal.
        setScreen(SCREEN_ACTIVITIES, NotificationsFragment.class);
        setScreen(SCREEN_SEARCH, SearchFragment.class);
        setScreen(SCREEN_COMMUNICATIONS, CommunicationsListFragment.class);
        setScreen(SCREEN_CHAT, CommunicationsFragmentMs.class);
        setScreen("APP_OFFERS", AppOfferFragment.class);
        setScreen(SCREEN_PROFILE, UserProfileFragment.class);
        setScreen(SCREEN_LIKE_OR_NOT, LikeOrNotFragment.class);
        setScreen(SCREEN_MATCHES, MatchesFragment.class);
        setScreen(SCREEN_PROFILE_PHOTOS, UserPhotosPagerFragment.class);
        setScreen(SCREEN_OWN_PROFILE, OwnProfileFragment.class);
        // Photo upload opens the same fragment class as the own profile.
        setScreen(SCREEN_PHOTO_UPLOAD, OwnProfileFragment.class);
        setScreen(SCREEN_FRIENDS, FriendsFragment.class);
        setScreen(SCREEN_SETTINGS, SettingsFragment.class);
        setScreen(SCREEN_OWN_PHOTOS_PAGER, OwnPhotosPagerFragment.class);
        setScreen(SCREEN_CHAT_ROOMS, ChatRoomsFragment.class);
    }

    /**
     * Replaces the fragment in the container; back brings the previous one again.
     */
    public void showFragment(int containerId, Fragment fragment, TabBtnId tab) {
        // replace removes whatever the container held. commit runs later, which is why
        // CardClickListener calls executePendingTransactions before using the new fragment. tab is
        // not read.
        getCurrentActivity().getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Needs the application's payment manager to be a PaymentManager.
     */
    public void showPayment() {
        ((PaymentManager) app.getPaymentManager()).showPayment(PaymentZone.SIDE_MENU);
    }

    /**
     * The web payment page for the zone, in the main screen's content container.
     */
    public void showPaymentFragment(PaymentZone zone, String userId) {
        Bundle args = new Bundle();
        // Stored under StartPaymentInfo's simple class name, so the receiving fragment must read
        // that same key.
        args.putParcelable(StartPaymentInfo.class.getSimpleName(), new StartPaymentInfo(zone, userId));
        // The activity in front must be a MainActivity.
        MainActivity activity = (MainActivity) getCurrentActivity();
        showFragment(activity.getContentContainerId(), createPaymentFragment(args), TabBtnId.NONE);
    }

    public Fragment createPaymentFragment(Bundle args) {
        PaymentWebFragment fragment = new PaymentWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public Fragment createNewPaymentFragment(Bundle args) {
        return PaymentMethodFragment.newInstance(args);
    }
}
