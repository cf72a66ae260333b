/*
 * Lists the users the current user has mail conversations with, one row per chat from
 * RespondentReceivedMailsModel whose profile the user manager knows. onStart registers for mail
 * fetch answers, draws the cached chats and restarts paging at page one. Each answer rebuilds the
 * profiles list and chats map that the adapter was given, and onLoadMore asks for further pages
 * while they come back full. Row callbacks delete a conversation, restore a row's front view, or
 * open the chat with that row's profile.
 */
package com.galbeto.multisite.ui.fragment.communications;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.manager.RespondentReceivedMailsModel;
import com.galbeto.multisite.ui.adapter.rv.PrivateChatsAdapter;
import com.galbeto.multisite.ui.widget.communication.PrivateChatActions;
import com.galbeto.multisite.ui.widget.communication.PrivateChatListItem;
import com.galbeto.sdk.ui.communications.CommunicationsChat;
import com.galbeto.sdk.ui.fragment.ScreenFragment;
import com.galbeto.sdk.view.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tn.multisite.api.actions.GetInternalMailMessagesMsAction;
import tn.network.core.models.data.profile.Profile;

/**
 * The communications screen: one row per user mail was exchanged with, the latest first, filled
 * from the inbox and the outbox a page at a time.
 */
public class CommunicationsListFragment extends ScreenFragment implements PrivateChatActions, OnLoadMoreListener {
    /**
     * profiles and chats are handed to the adapter once and refilled together in place, so a
     * profile in the list always has its chat in the map.
     */
    private final List<Profile> profiles = new ArrayList<>();
    private final Map<String, CommunicationsChat> chats = new HashMap<>();
    private PrivateChatsAdapter adapter;
    private RespondentReceivedMailsModel mails;
    /**
     * The last page requested; reset to 1 on every start.
     */
    private int page;

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_communications_private_list;
    }

    @Override
    public String getTitle() {
        return getString(R.string.menu_communications);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new PrivateChatsAdapter(getActivity(), profiles, chats, this);
        adapter.setListener(this);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.private_chats_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        view.findViewById(R.id.send_flirtcast_button).setOnClickListener(new FlirtcastClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        DatingApplicationMS app = (DatingApplicationMS) getDatingApplication();
        // The mails model is fetched here rather than in onViewCreated, so showChats and
        // onLoadMore must only run after onStart.
        mails = (RespondentReceivedMailsModel) app.getMailManager();
        app.getMsServerManager().register(this, GetInternalMailMessagesMsAction.class);
        // Cached chats are drawn before the first page answers.
        showChats();
        page = 1;
        mails.load(page);
    }

    @Override
    public void onStop() {
        ((DatingApplicationMS) getDatingApplication()).getMsServerManager().unregister(this);
        super.onStop();
    }

    public void onMsServerAction(GetInternalMailMessagesMsAction action) {
        showChats();
    }

    private void showChats() {
        profiles.clear();
        chats.clear();
        for (CommunicationsChat chat : mails.getChats()) {
            Profile profile = getDatingApplication().getUserManager().getProfile(chat.getUserId());
            // Chats whose user has no loaded profile are skipped, so there can be fewer rows than
            // chats.
            if (profile != null) {
                chats.put(chat.getUserId(), chat);
                profiles.add(profile);
            }
        }
        // Called with no gender after every rebuild; this is the only place the adapter is told
        // about the new lists.
        adapter.filterByGender(null);
    }

    /**
     * The next page is asked for only while the pages so far came full.
     */
    @Override
    public void onLoadMore() {
        // For example, if PAGE_SIZE were 20 and page 2 had been asked for, page 3 is requested
        // only once at least 40 notifications are held; a short page stops further requests.
        if (mails.getNotifications().size() >= page * RespondentReceivedMailsModel.PAGE_SIZE) {
            page++;
            mails.load(page);
        }
    }

    @Override
    public void onDelete(RecyclerView.ViewHolder holder) {
        // The row's profile id selects the conversation; the list is redrawn at once, without
        // waiting for any server answer.
        mails.deleteConversation(adapter.getProfile(holder.getAdapterPosition()).getId());
        showChats();
    }

    @Override
    public void onCancel(RecyclerView.ViewHolder holder) {
        ((PrivateChatListItem) holder.itemView).getFrontView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onFrontClick(RecyclerView.ViewHolder holder) {
        // The row position maps to the adapter's profile, whose chat screen is opened.
        getDatingApplication().getMainNavigator().openChat(adapter.getProfile(holder.getAdapterPosition()));
    }
}
