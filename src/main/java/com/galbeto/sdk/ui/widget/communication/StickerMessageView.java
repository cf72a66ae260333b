/*
 * Shows a sticker mail message as an image instead of text, reusing MailMessageView with sticker
 * layouts. bind is replaced entirely. It binds the avatar only for a non-null, initialised
 * profile, then binds the sticker and the time, so no body text or link handling runs. The message
 * body holds a sticker id, which StickerManager turns into a URL and an aspect ratio before
 * Picasso loads the image into the StickerView.
 */
package com.galbeto.sdk.ui.widget.communication;

import android.content.Context;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.sdk.manager.StickerManager;
import com.galbeto.sdk.model.StickerMailMessage;
import com.galbeto.sdk.ui.communications.ChatItem;
import com.galbeto.sdk.ui.widget.sticker.StickerView;
import com.squareup.picasso.Picasso;

import tn.network.core.models.data.profile.Profile;

public class StickerMessageView extends MailMessageView {

	private StickerView stickerView;

	public StickerMessageView(Context context, boolean self) {
		super(context, self);
	}

	@Override
	protected int getSelfLayoutResId() {
		return LayoutIds.list_item_communications_message_sticker_self;
	}

	@Override
	protected int getLayoutResId() {
		return LayoutIds.list_item_communications_message_sticker;
	}

	@Override
	protected String getBodyText(ChatItem chatItem) {
		// The image stands in for the text, so the body text is empty.
		return "";
	}

	@Override
	protected void initViews() {
		super.initViews();
		// The sticker view is looked up only after the parent has inflated the sticker layout
		// chosen by the two layout getters above.
		stickerView = (StickerView) findViewById(R.id.sticker);
	}

    @Override
    public void bind(ChatItem chatItem) {
        Profile author = chatItem.getProfile();
        if (author != null && author.isInited()) {
            avatarView.bindProfile(author);
        }

        bindSticker(chatItem);
        bindTime(chatItem);
    }

	@Override
	protected void initBody() {
    }

	private void bindSticker(ChatItem item) {
		String stickerId = ((StickerMailMessage) item.getMessage()).getBody();
		StickerManager stickerManager = application.getStickerManager();
		String uri = stickerManager.getStickerUrl(stickerId);
		// The aspect ratio is applied only when the manager knows a URL for this id; otherwise the
		// view keeps its previous ratio.
		if (uri != null) {
			float aspectRatio = stickerManager.getAspectRatio(stickerId);
			stickerView.setAspectRatio(aspectRatio);
		}

		Picasso.with(getContext()).load(uri)
				.fit().centerInside()
				.into(stickerView);

	}
}
