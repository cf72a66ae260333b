/*
 * Binds each filtered profile to a PrivateChatListItem together with its chat, looked up by
 * profile id in the shared map. Rows are created with the long-press listener and the actions
 * already wired. Each bind restores the front side and, when a row near the end comes up, asks the
 * inherited listener for more.
 */
package com.galbeto.multisite.ui.adapter.rv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.galbeto.multisite.ui.widget.communication.PrivateChatActions;
import com.galbeto.multisite.ui.widget.communication.PrivateChatListItem;
import com.galbeto.sdk.ui.communications.CommunicationsChat;

import java.util.List;
import java.util.Map;

import tn.network.core.models.data.profile.Profile;

/**
 * The conversations as rows whose front shows the chat and whose back, brought up by a long
 * press, cancels or deletes it.
 */
public class PrivateChatsAdapter extends ChatUserAdapter {

    /**
     * Held by reference and keyed by profile id; a profile with no entry binds with a null chat.
     */
    private final Map<String, CommunicationsChat> chats;
    private final PrivateChatActions actions;

    public PrivateChatsAdapter(Context context, List<Profile> profiles, Map<String, CommunicationsChat> chats, PrivateChatActions actions) {
        super(context, profiles);
        this.chats = chats;
        this.actions = actions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PrivateChatListItem item = new PrivateChatListItem(parent.getContext());
        item.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        item.getFrontView().setOnLongClickListener(new ShowBackLongClickListener(item));
        ChatUserViewHolder holder = new ChatUserViewHolder(this, item);
        item.setActions(actions, holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Profile profile = filteredProfiles.get(position);
        PrivateChatListItem item = (PrivateChatListItem) holder.itemView;
        // Reset on each bind, because a recycled row may still show its back.
        item.getFrontView().setVisibility(ViewGroup.VISIBLE);
        item.bind(chats.get(profile.getId()), profile);
        // Fires when the row one page from the end binds: with 50 rows and a page of 20 it fires
        // at position 30; with fewer rows than a page, at position 0.
        if (position == Math.max(0, getItemCount() - pageSize)) {
            listener.onLoadMore();
        }
    }

    public Profile getProfile(int position) {
        return filteredProfiles.get(position);
    }
}
