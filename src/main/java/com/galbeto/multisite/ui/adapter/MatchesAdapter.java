/*
 * RecyclerView adapter that shows MatchesUser entries, one MatchesListItem per row; setUsers
 * replaces the contents and redraws the whole list.
 */
package com.galbeto.multisite.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.multisite.ui.widget.MatchesListItem;

import java.util.ArrayList;
import java.util.List;

import tn.network.core.models.data.MatchesUser;

public class MatchesAdapter extends RecyclerView.Adapter {
    private List<MatchesUser> users = new ArrayList<MatchesUser>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = createItemView(parent.getContext());
        // Items are built in code without a parent, so layout params are set here: full width,
        // height wrapping the content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MatchesViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MatchesUser user = getUser(position);
        ((MatchesListItem) holder.itemView).bind(user);
    }

    private View createItemView(Context context) {
        return new MatchesListItem(context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    protected MatchesUser getUser(int pos) {
        return users.get(pos);
    }

    public void setUsers(List<MatchesUser> users) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list don't show until setUsers is called again.
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }
}
