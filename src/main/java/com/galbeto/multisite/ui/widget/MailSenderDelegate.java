/*
 * Builds an internal mail to one user from the composed text, addressed with that user's login if
 * the profile is known, and replying to the latest mail that user sent. The mail is handed to the
 * server manager as a SendInternalMailMsAction. submit reads the section's field and goes through
 * the same send path.
 */
package com.galbeto.multisite.ui.widget;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.manager.RespondentReceivedMailsModel;
import com.galbeto.sdk.chat.SenderDelegate;
import com.galbeto.sdk.model.MailMessage;

import tn.multisite.api.actions.SendInternalMailMsAction;
import tn.multisite.api.data.MailMessageMs;
import tn.network.core.models.data.profile.Profile;

/**
 * Sends what the sender section composes as internal mail to one user, in reply to the last mail
 * received from that user.
 */
public class MailSenderDelegate implements SenderDelegate {

    private final SenderSection section;
    private final RespondentReceivedMailsModel mails;
    private final String userId;

    public MailSenderDelegate(SenderSection section, RespondentReceivedMailsModel mails, String userId) {
        this.section = section;
        this.mails = mails;
        this.userId = userId;
    }

    @Override
    public String getRoomId() {
        // The recipient's user id plays the role of the room id for this delegate.
        return userId;
    }

    @Override
    public void send(String text) {
        DatingApplicationMS app = (DatingApplicationMS) section.application;
        // This may be null; the mail is then built with a null login.
        Profile profile = app.getUserManager().getProfile(userId);
        String replyId = null;
        // Only mails sent by this user are considered, and the last match in the conversation
        // order wins. With no such mail, replyId stays null and the mail is not a reply.
        for (MailMessage message : mails.getConversation(userId)) {
            if (userId.equals(message.getSenderId())) {
                replyId = message.getId();
            }
        }
        MailMessageMs mail = new MailMessageMs(userId, profile != null ? profile.getLogin() : null, null, text, replyId);
        // The field is not cleared here, so whatever handles the sent mail decides what happens to
        // the text.
        app.getMsServerManager().request(new SendInternalMailMsAction(mail));
    }

    /**
     * Internal mail carries text only, and no sticker list reaches the panel (StickersLoadTask
     * only logs), so no sticker is sent.
     */
    @Override
    public void sendSticker(String stickerId) {
    }

    @Override
    public void submit() {
        // The text is taken as typed, untrimmed, and passed on unchecked, even when empty.
        send(section.editText.getText().toString());
    }
}
