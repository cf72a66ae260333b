/*
 * Private chat row made of a front ChatUserListItem that holds the chat details and a back view
 * with cancel and delete buttons. The front view and both buttons send clicks through small
 * listener classes that read this item's actions and holder fields, so setActions must be called
 * before any click reaches a callback.
 */
package com.galbeto.multisite.ui.widget.communication;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.sdk.ui.communications.CommunicationsChat;

import tn.network.core.models.data.profile.Profile;

public class PrivateChatListItem extends FrameLayout {

    public ChatUserListItem frontView;

    public View backView;

    public View cancelButton;
    public View deleteButton;

    /**
     * Package-visible so the click listeners can pass it on, and like actions it stays null until
     * setActions.
     */
    RecyclerView.ViewHolder holder;
    PrivateChatActions actions;

    /**
     * Field initializers run before the constructor body, so these listeners already exist when
     * init attaches them.
     */
    private View.OnClickListener deleteListener = new DeleteClickListener(this);
    private View.OnClickListener cancelListener = new CancelClickListener(this);
    private View.OnClickListener frontListener = new FrontClickListener(this);

    public PrivateChatListItem(final Context context) {
        super(context);
        init();
    }

    protected void init() {
        // getLayoutId can be overridden, but the layout must contain back, front (a
        // ChatUserListItem), button_cancel and button_delete, or the lookups below fail.
        inflate(getContext(), getLayoutId(), this);

        backView = findViewById(R.id.back);
        frontView = (ChatUserListItem) findViewById(R.id.front);
        frontView.setOnClickListener(frontListener);

        cancelButton = findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(cancelListener);

        deleteButton = findViewById(R.id.button_delete);
        deleteButton.setOnClickListener(deleteListener);
    }

    public void bind(final CommunicationsChat chat, final Profile profile) {
        frontView.bind(chat, profile);
    }

    @Override
    public void setSelected(final boolean selected) {
        frontView.setHighlighted(selected);
    }

    protected int getLayoutId() {
        return LayoutIds.list_item_communications_private_chats;
    }

    public View getFrontView() {
        return frontView;
    }

    public View getBackView() {
        return backView;
    }

    public void setActions(PrivateChatActions actions, RecyclerView.ViewHolder holder) {
        this.actions = actions;
        this.holder = holder;
    }

}
