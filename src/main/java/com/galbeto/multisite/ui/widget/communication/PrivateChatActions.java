/*
 * Callbacks a PrivateChatListItem raises for its delete button, cancel button and front view, each
 * given the item's view holder.
 */
package com.galbeto.multisite.ui.widget.communication;

import android.support.v7.widget.RecyclerView;

public interface PrivateChatActions {

    void onDelete(RecyclerView.ViewHolder holder);

    void onCancel(RecyclerView.ViewHolder holder);

    void onFrontClick(RecyclerView.ViewHolder holder);

}
