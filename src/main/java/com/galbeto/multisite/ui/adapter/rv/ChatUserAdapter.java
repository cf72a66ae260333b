/*
 * Lists chat users from a source list through a filtered copy that filterByGender rebuilds, so
 * nothing shows until that method has run. Each row is a ChatUserListItem sharing one click
 * listener. Binding the row that sits pageSize from the end asks the OnLoadMoreListener for more.
 */
package com.galbeto.multisite.ui.adapter.rv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.multisite.ui.widget.communication.ChatUserListItem;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.view.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import tn.network.core.models.data.profile.Gender;
import tn.network.core.models.data.profile.Profile;

public class ChatUserAdapter extends RecyclerView.Adapter {

    protected List<Profile> filteredProfiles = new ArrayList<Profile>();
    private List<Profile> profiles;

    protected DatingApplication app;
    protected OnLoadMoreListener listener;
    /**
     * One listener instance is shared by every row created here.
     */
    protected View.OnClickListener clickListener = new ChatUserClickListener(this);

    /**
     * How many rows before the end binding has to reach to ask for the next page; a shorter list
     * asks at its first row.
     */
    public final int pageSize = 10;

    public ChatUserAdapter(Context context, List<Profile> profiles) {
        this.profiles = profiles;
        this.app = (DatingApplication) context.getApplicationContext();
    }

    public void setListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChatUserListItem chatUserItem = new ChatUserListItem(app);
        chatUserItem.setOnClickListener(clickListener);
        chatUserItem.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ChatUserViewHolder(this, chatUserItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Profile profile = filteredProfiles.get(position);
        ((ChatUserListItem) holder.itemView).bind(null, profile);
        // With 25 rows the request fires when row 15 binds, and with 4 rows at row 0. It fires
        // again each time that row is rebound, and setListener must have been called first or the
        // null listener throws.
        if (position == Math.max(0, getItemCount() - pageSize)) {
            listener.onLoadMore();
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return filteredProfiles.size();
    }

    public void filterByGender(Gender gender) {
        // A null gender keeps every non-null, initialised profile; otherwise only exact gender
        // matches stay.
        filteredProfiles.clear();
        for (Profile profile : profiles) {
            if (profile == null) continue;
            if (!profile.isInited()) {
                continue;
            }
            if ((gender != null) && (!profile.getGender().equals(gender))) {
                continue;
            }
            filteredProfiles.add(profile);
        }
        // Redraws the whole list, since the filtered contents may change at any position.
        notifyDataSetChanged();
    }
}
