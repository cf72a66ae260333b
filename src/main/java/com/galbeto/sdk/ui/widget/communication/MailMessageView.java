/*
 * Renders a mail chat message on top of BaseChatMessage. bindBody first sets or clears a text blur
 * on the body and time views according to skipLinkify, then lets the base class bind, then picks a
 * link movement method for the body. That method is the cross-IMB one when the install-from-IMB
 * flag is on and the message type is CROSS_IMB, and the private-chat one otherwise. bindTime adds
 * a read-status icon to own messages, and bindAuthor hides the author view. setBlurEnabled has to
 * run before binding, because bindBody reads skipLinkify as its first step.
 */
package com.galbeto.sdk.ui.widget.communication;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.galbeto.multisite.R;
import com.galbeto.sdk.FeatureFlagIds;
import com.galbeto.sdk.model.MailMessage;
import com.galbeto.sdk.ui.communications.ChatItem;
import com.galbeto.sdk.util.linkMovementMethods.CrossImbLinkMovementMethod;
import com.galbeto.sdk.util.linkMovementMethods.PrivateChatLinkMovementMethod;

import tn.network.core.models.data.chatrooms.MailType;

public class MailMessageView extends BaseChatMessage {

	private PrivateChatLinkMovementMethod privateChatMovement;
	private CrossImbLinkMovementMethod crossImbMovement;

	public MailMessageView(Context context, boolean self) {
		super(context, self);
		// Both movement methods are built once per view and reused on every bind, so rebinding a
		// recycled view allocates nothing new.
		initMovementMethods();
	}

	private void initMovementMethods() {
		privateChatMovement = new PrivateChatLinkMovementMethod(getContext());
		crossImbMovement = new CrossImbLinkMovementMethod(getContext());
	}

	@Override
	protected void bindBody(ChatItem chatItem) {

		// The blur state is set on every bind, before the base binding. The else branch removes
		// the filter, so a recycled view does not keep the blur from an earlier message.
		applyTextBlur(skipLinkify, bodyView, timeView);

		super.bindBody(chatItem);
		boolean isAbleAppInstall = application.getResources().getBoolean(FeatureFlagIds.install_applications_from_imb_enabled);
		MailMessage message = (MailMessage) chatItem.getMessage();

		if (isAbleAppInstall && MailType.CROSS_IMB.equals(message.getType())) {
			bodyView.setMovementMethod(crossImbMovement);
		} else {
			bodyView.setMovementMethod(privateChatMovement);
		}
	}

	private void applyTextBlur(boolean blur, TextView... views) {
		for (TextView view : views) {
			if (blur) {
				// BlurMaskFilter is not drawn by hardware-accelerated canvases, so the view is
				// moved to a software layer before the filter is set.
				view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				// The blur scales with the font; for example, a 42px text size gives a 14px
				// radius.
				float radius = view.getTextSize() / 3;
				BlurMaskFilter filter = new BlurMaskFilter(radius,
						BlurMaskFilter.Blur.NORMAL);
				view.getPaint().setMaskFilter(filter);
			} else {
				view.getPaint().setMaskFilter(null);
			}
		}
	}

	@Override
	protected String getBodyText(ChatItem chatItem) {
		return ((MailMessage) (chatItem.getMessage())).getBody();
	}

	@Override
	protected void bindTime(ChatItem chatItem) {
		super.bindTime(chatItem);
		// Read status shows only on own messages and only when it is available. Unread shows
		// the sent icon, otherwise the read icon.
		if (self && application.getPaymentManager().isReadStatusAvailable()) {
			int drawableResId = chatItem.getMessage().isUnread() ? R.drawable.ic_message_sent : R.drawable.ic_message_read;
			Drawable readStatusDrawable = getResources().getDrawable(drawableResId);
			timeView.setCompoundDrawablesWithIntrinsicBounds(null, null, readStatusDrawable, null);
		}
	}

	public void setBlurEnabled(boolean isBlurEnabled) {
		// Only other people's messages can be blurred: when self is true this stays false whatever
		// is passed.
		skipLinkify = !self && isBlurEnabled;
	}

	@Override
	protected void bindAuthor(ChatItem chatItem) {
		super.bindAuthor(chatItem);
		// Some layouts have no author view, so the guard keeps the call from failing on those.
		if (authorView != null) {
			authorView.setVisibility(GONE);
		}
	}
}
