/*
 * A chat list row that shows the unread mail count for the row's profile and marks a chat as
 * unread when that count is positive. Counts come from the application's mail manager, which is
 * cast to `RespondentReceivedMailsModel`. Binding stores the chat as the view's tag, and the click
 * listener is built from this row.
 */
package com.galbeto.multisite.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galbeto.multisite.manager.RespondentReceivedMailsModel;
import com.galbeto.multisite.ui.widget.communication.ChatUserListItem;
import com.galbeto.sdk.ui.communications.CommunicationsChat;

import tn.network.core.models.data.profile.Profile;

public class ChatUserListItemMs extends ChatUserListItem {

    public ChatUserListItemMs(Context context) {
        super(context);
    }

    public ChatUserListItemMs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	@Override
	protected void init() {
		super.init();
		clickListener = new ChatItemClickListener(this);
		setOnClickListener(clickListener);
	}

	private OnClickListener clickListener;

    @Override @SuppressWarnings("ResourceType")
    public void bind(CommunicationsChat chat, Profile profile) {
	    super.bind(chat, profile);
		setTag(chat);
    }

	@Override
	protected void bindName(Profile profile) {
		super.bindName(profile);
		RespondentReceivedMailsModel model = (RespondentReceivedMailsModel) application.getMailManager();
		// The shown count is capped at 99; for example, 150 unread mails display as "99".
		int unreadCount = Math.min(model.getUnreadCount(profile.getId()), 99);
		// The inherited new-message indicator is assumed to be a TextView here.
		TextView indicator = (TextView) newMessageIndicator;
		if (unreadCount>0) {
			indicator.setText(String.valueOf(unreadCount));
			indicator.setVisibility(VISIBLE);
		} else {
			// With no unread mail the indicator is removed from layout, not just hidden.
			indicator.setVisibility(GONE);
		}
	}
	
	@Override
	protected boolean hasUnreadMail(Profile profile) {
		RespondentReceivedMailsModel model = (RespondentReceivedMailsModel) application.getMailManager();
		int count = model.getUnreadCount(profile.getId());
		return count > 0;
    }
}
