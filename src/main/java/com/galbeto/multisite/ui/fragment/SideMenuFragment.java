/*
 * Builds the side menu list in code, with an unselectable header and a fixed row order, and hands
 * row clicks to SideMenuItemClickListener. The communications row is kept in a field so its
 * counter can be set from the mail manager's unread count. While started, the fragment listens for
 * three mail actions and reads the count again after each one, whatever its outcome. It stops
 * listening when stopped and refreshes once on start to catch changes made in between.
 */
package com.galbeto.multisite.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.multisite.data.SideMenuItem;
import com.galbeto.multisite.ui.adapter.SideMenuAdapter;
import com.galbeto.multisite.ui.widget.LeftMenuHeader;
import com.galbeto.sdk.ui.MainNavigator;
import com.galbeto.sdk.ui.fragment.ScreenFragment;

import java.util.ArrayList;
import java.util.List;

import tn.multisite.api.actions.GetInternalMailMessagesMsAction;
import tn.multisite.api.actions.MarkInternalMailAsReadMsAction;
import tn.multisite.api.actions.MoveInternalMailToFolderMsAction;

/**
 * The side menu: the current user's header over one row per screen, the app offer and the banner.
 * A row's type is the name of the screen it opens. The communications row counts the unread mail,
 * set anew as the mail manager loads, marks read or deletes mail.
 */
public class SideMenuFragment extends ScreenFragment {
    private SideMenuAdapter adapter;
    /**
     * Same object as the row in the adapter's list, so setting its counter and notifying the
     * adapter redraws that row.
     */
    private SideMenuItem communications;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        // Added as not selectable, so the header is no row of its own; SideMenuItemClickListener
        // reads rows through getItemAtPosition, which counts the header.
        list.addHeaderView(new LeftMenuHeader(getActivity()), null, false);
        List<SideMenuItem> items = new ArrayList<>();
        // The type string is what the click listener hands to the navigator, so it must be a
        // screen name the navigator knows; every row starts with -1 as its counter value.
        items.add(new SideMenuItem(MainNavigator.SCREEN_SEARCH, getString(R.string.menu_search), -1));
        items.add(new SideMenuItem(MainNavigator.SCREEN_LIKE_OR_NOT, getString(R.string.menu_like_or_not), -1));
        communications = new SideMenuItem(MainNavigator.SCREEN_COMMUNICATIONS, getString(R.string.menu_communications), -1);
        items.add(communications);
        items.add(new SideMenuItem(MainNavigator.SCREEN_MATCHES, getString(R.string.menu_matches), -1));
        items.add(new SideMenuItem(MainNavigator.SCREEN_ACTIVITIES, getString(R.string.menu_activities), -1));
        items.add(new SideMenuItem(MainNavigator.SCREEN_FRIENDS, getString(R.string.menu_friends), -1));
        items.add(new SideMenuItem(MainNavigator.SCREEN_SETTINGS, getString(R.string.menu_settings), -1));
        items.add(new SideMenuItem(MainNavigator.SCREEN_OWN_PROFILE, getString(R.string.menu_own_profile), -1));
        items.add(new SideMenuItem(MainNavigator.SCREEN_CHAT_ROOMS, getString(R.string.menu_chat_rooms), -1));
        // APP_OFFERS and BANNER are plain strings, not MainNavigator constants; BANNER has no
        // title, and the click listener drops clicks on it.
        items.add(new SideMenuItem("APP_OFFERS", getString(R.string.app_of_the_day), -1));
        items.add(new SideMenuItem("BANNER", null, -1));
        adapter = new SideMenuAdapter(getActivity(), items);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new SideMenuItemClickListener(getDatingApplication()));
        return list;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The mail manager, made here at the latest, registers first and so takes each mail action before this menu.
        showCounters();
        ((DatingApplicationMS) getDatingApplication()).getMsServerManager().register(this, GetInternalMailMessagesMsAction.class,
                MarkInternalMailAsReadMsAction.class, MoveInternalMailToFolderMsAction.class);
    }

    @Override
    public void onStop() {
        ((DatingApplicationMS) getDatingApplication()).getMsServerManager().unregister(this);
        super.onStop();
    }

    public void onMsServerAction(GetInternalMailMessagesMsAction action) {
        // Success is not checked; the count is simply read again.
        showCounters();
    }

    public void onMsServerAction(MarkInternalMailAsReadMsAction action) {
        showCounters();
    }

    public void onMsServerAction(MoveInternalMailToFolderMsAction action) {
        showCounters();
    }

    /**
     * The count comes straight from the mail manager, not from the action.
     */
    private void showCounters() {
        communications.setCounter(getDatingApplication().getMailManager().getUnreadCount());
        adapter.notifyDataSetChanged();
    }
}
