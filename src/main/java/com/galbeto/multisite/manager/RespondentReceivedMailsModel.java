/*
 * Keeps the current user's internal mail in the base MailManager's message list and builds
 * conversations, chats and unread counts from it. load asks the server for one page each of inbox
 * and outbox. Each answer first adds its users to the user manager, then merges its mails by id,
 * updating mails already held. Reading and deleting a conversation change the local list first and
 * then send one request to the server.
 */
package com.galbeto.multisite.manager;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.sdk.manager.MailManager;
import com.galbeto.sdk.model.MailMessage;
import com.galbeto.sdk.ui.communications.ChatItem;
import com.galbeto.sdk.ui.communications.CommunicationsChat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tn.multisite.api.MsServerManager;
import tn.multisite.api.actions.GetInternalMailMessagesMsAction;
import tn.multisite.api.actions.MarkInternalMailAsReadMsAction;
import tn.multisite.api.actions.MoveInternalMailToFolderMsAction;
import tn.multisite.api.actions.SendInternalMailMsAction;
import tn.multisite.api.data.MailMessageMs;
import tn.multisite.api.data.MessagesData;
import tn.multisite.api.data.UserMs;
import tn.network.core.models.data.chatrooms.MailType;

/**
 * The current user's internal mail as the inbox and outbox bring it, by conversation, with the
 * unread count per sender. A mail sent reloads the newest page.
 */
public class RespondentReceivedMailsModel extends MailManager {
    /**
     * Used for both folders, so one load asks for up to 40 mails.
     */
    public static final int PAGE_SIZE = 20;

    private final DatingApplicationMS app;
    private final MsServerManager server;

    public RespondentReceivedMailsModel(DatingApplicationMS app) {
        super(app);
        this.app = app;
        this.server = app.getMsServerManager();
        // Only fetch and send answers are handled; mark-read and move requests are sent without
        // handling their answers here.
        server.register(this, GetInternalMailMessagesMsAction.class, SendInternalMailMsAction.class);
    }

    /**
     * Asks for that page (from 1) of the inbox and of the outbox.
     */
    public void load(int page) {
        // Two separate requests; their answers may come back in either order and each is merged on
        // its own.
        server.request(new GetInternalMailMessagesMsAction(MailMessageMs.MailFolder.INBOX, page, PAGE_SIZE));
        server.request(new GetInternalMailMessagesMsAction(MailMessageMs.MailFolder.OUTBOX, page, PAGE_SIZE));
    }

    public void onMsServerAction(GetInternalMailMessagesMsAction action) {
        // An empty list arrives as null.
        if (!action.isSuccess() || action.getResponse().getData() == null || action.getResponse().getData().getMessages() == null) {
            return;
        }
        MessagesData data = action.getResponse().getData();
        // Users are added before the mails, so later profile lookups by sender id can find them.
        for (UserMs user : data.getUsers()) {
            app.getUserManager().addProfile(UserManager.toProfile(user));
        }
        for (MailMessageMs mail : data.getMessages()) {
            // A mail already held is updated in place and keeps its list position; a new one goes
            // in through addMessage.
            MailMessage message = find(mail.getId());
            if (message == null) {
                message = new MailMessage();
                addMessage(message);
            }
            message.setId(mail.getId());
            message.setSenderId(mail.getSenderId());
            message.setRecipientId(mail.getRecipient());
            message.setBody(mail.getBody());
            // The server type is mapped by constant name, so a type with no MailType of the same
            // name throws IllegalArgumentException.
            message.setType(MailType.valueOf(mail.getType().name()));
            message.setTime(mail.getTime().getTime());
            // Unread is the inverse of the server's read flag, and each reload overwrites any
            // local markAsRead with the server's value.
            message.setUnread(!mail.isRead());
        }
    }

    public void onMsServerAction(SendInternalMailMsAction action) {
        if (action.isSuccess()) {
            // Reloads page 1 of both folders instead of adding the sent mail locally.
            load(1);
        }
    }

    /**
     * Unread mail that user sent the current user.
     */
    public int getUnreadCount(String userId) {
        int count = 0;
        // Example: three held mails from user 7, two of them unread, give 2; mails the current
        // user sent to 7 never count.
        for (MailMessage message : getNotifications()) {
            if (message.isUnread() && userId.equals(message.getSenderId())) {
                count++;
            }
        }
        return count;
    }

    /**
     * The mail exchanged with that user, oldest first.
     */
    public List<MailMessage> getConversation(String userId) {
        List<MailMessage> conversation = new ArrayList<>();
        for (MailMessage message : getNotifications()) {
            // Matched by the other party, so both sent and received mails are included.
            if (userId.equals(getOtherUserId(message))) {
                conversation.add(message);
            }
        }
        // The result is getNotifications' order reversed.
        Collections.reverse(conversation);
        return conversation;
    }

    /**
     * One chat per user mail was exchanged with, the latest first, each with its last mail.
     */
    public List<CommunicationsChat> getChats() {
        List<CommunicationsChat> chats = new ArrayList<>();
        List<String> userIds = new ArrayList<>();
        for (MailMessage message : getNotifications()) {
            String userId = getOtherUserId(message);
            // The first mail met for each user becomes that chat's item, so chats follow
            // getNotifications' order.
            if (!userIds.contains(userId)) {
                userIds.add(userId);
                // The profile is the sender's, so when the current user sent the last mail, the
                // item carries the current user's own profile.
                chats.add(new CommunicationsChat(userId, new ChatItem(message, app.getUserManager().getProfile(message.getSenderId()))));
            }
        }
        return chats;
    }

    /**
     * Marks the unread mail from that user read, here and on the server.
     */
    public void markConversationRead(String userId) {
        for (MailMessage message : getConversation(userId)) {
            // Only mails the other user sent are marked; the current user's own sent mails are
            // skipped.
            if (message.isUnread() && userId.equals(message.getSenderId())) {
                markAsRead(message);
                // One server request per marked mail.
                server.request(new MarkInternalMailAsReadMsAction(message.getId()));
            }
        }
    }

    /**
     * Moves the mail exchanged with that user to the trash.
     */
    public void deleteConversation(String userId) {
        List<String> ids = new ArrayList<>();
        for (MailMessage message : getConversation(userId)) {
            ids.add(message.getId());
            // Each mail is removed locally before the server is asked once for all ids; an empty
            // conversation still sends a request with an empty id list.
            deleteMessage(message);
        }
        server.request(new MoveInternalMailToFolderMsAction(MailMessageMs.MailFolder.TRASH, ids));
    }

    private String getOtherUserId(MailMessage message) {
        // The other party is the recipient when the current user sent the mail, otherwise the
        // sender.
        return app.getUserManager().isCurrentUser(message.getSenderId()) ? message.getRecipientId() : message.getSenderId();
    }

    private MailMessage find(String id) {
        // Linear search by id; returns null when the mail is not held.
        for (MailMessage message : getNotifications()) {
            if (message.getId().equals(id)) {
                return message;
            }
        }
        return null;
    }
}
