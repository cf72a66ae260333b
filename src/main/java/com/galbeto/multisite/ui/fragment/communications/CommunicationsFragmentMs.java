/*
 * Shows one conversation by merging the mails RespondentReceivedMailsModel holds for a user with
 * the XMPP private history of that user, sorted into one RecyclerView above a SenderSection that
 * mails the user. onViewCreated wires the views and hands the adapter the shared items list.
 * onStart registers for mail fetch and mail send answers, draws what is already cached, then asks
 * for the first mail page and the chat history. Every fetch answer and every ChatRoomsChangedEvent
 * rebuilds the list through showMessages. onStop unregisters from the server manager.
 */
package com.galbeto.multisite.ui.fragment.communications;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.events.ChatRoomsChangedEvent;
import com.galbeto.multisite.manager.RespondentReceivedMailsModel;
import com.galbeto.multisite.manager.XMPPManagerMs;
import com.galbeto.multisite.ui.adapter.rv.MailMessagesAdapter;
import com.galbeto.multisite.ui.widget.MailSenderDelegate;
import com.galbeto.multisite.ui.widget.SenderSection;
import com.galbeto.sdk.manager.NotificationTimeComparator;
import com.galbeto.sdk.model.MailMessage;
import com.galbeto.sdk.ui.MainNavigator;
import com.galbeto.sdk.ui.communications.ChatItem;
import com.galbeto.sdk.ui.communications.CommunicationsChat;
import com.galbeto.sdk.ui.fragment.CommunicationsFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tn.multisite.api.actions.GetInternalMailMessagesMsAction;
import tn.multisite.api.actions.SendInternalMailMsAction;

/**
 * The conversation with one user over internal mail: the mails both ways and the short history of
 * the private chat with the user, oldest first, the mails received marked read as they show, and
 * the composer that mails the user.
 */
public class CommunicationsFragmentMs extends CommunicationsFragment {
    /**
     * Handed to the adapter once in onViewCreated, then cleared and refilled in place by every
     * showMessages call.
     */
    private final List<ChatItem> items = new ArrayList<>();
    private String userId;
    /**
     * Rebuilt by every showMessages; stays null until the first redraw runs.
     */
    private CommunicationsChat chat;
    private RespondentReceivedMailsModel mails;
    private MailMessagesAdapter adapter;
    private RecyclerView messagesView;
    private SenderSection senderSection;

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_communications_active_chat;
    }

    @Override
    public String getTitle() {
        // The profile is looked up twice; the title is null while the user manager has no profile
        // for the user.
        return getDatingApplication().getUserManager().getProfile(userId) != null
                ? getDatingApplication().getUserManager().getProfile(userId).getLogin() : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must carry the user id; every lookup below, the composer and the history
        // request depend on it.
        userId = getArguments().getString(MainNavigator.ARG_USER_ID);
        // The cast requires the application's mail manager to be a RespondentReceivedMailsModel.
        mails = (RespondentReceivedMailsModel) getDatingApplication().getMailManager();
        senderSection = (SenderSection) view.findViewById(R.id.sender_section);
        adapter = new MailMessagesAdapter(getDatingApplication(), items, new MessageClickListener(senderSection));
        messagesView = (RecyclerView) view.findViewById(R.id.chat_messages);
        messagesView.setLayoutManager(new LinearLayoutManager(getActivity()));
        messagesView.setAdapter(adapter);
        // The draft delegate sends through the same mails model to userId.
        senderSection.setDraft(new MailSenderDelegate(senderSection, mails, userId));
    }

    @Override
    public void onStart() {
        super.onStart();
        ((DatingApplicationMS) getDatingApplication()).getMsServerManager()
                .register(this, GetInternalMailMessagesMsAction.class, SendInternalMailMsAction.class);
        // Draws the cached mails and history first, so the screen is filled before the requests
        // below answer.
        showMessages();
        // Only the first page of mail is asked for from this screen.
        mails.load(1);
        ((XMPPManagerMs) getDatingApplication().getChatRoomController()).requestHistory(userId);
    }

    @Override
    public void onStop() {
        ((DatingApplicationMS) getDatingApplication()).getMsServerManager().unregister(this);
        super.onStop();
    }

    /**
     * Every fetch answer redraws, whether or not it succeeded.
     */
    public void onMsServerAction(GetInternalMailMessagesMsAction action) {
        showMessages();
    }

    /**
     * Chat room changes arrive on the main thread and redraw too, so newly received history joins
     * the mails.
     */
    public void onEventMainThread(ChatRoomsChangedEvent event) {
        showMessages();
    }

    /**
     * A mail sent clears the composer; one refused shows the server's reason.
     */
    public void onMsServerAction(SendInternalMailMsAction action) {
        if (action.isSuccess()) {
            senderSection.clearText();
        } else if (action.getResponse() != null && action.getResponse().getError() != null
                && action.getResponse().getError().getErrors() != null
                && action.getResponse().getError().getErrors().getErrorsList() != null) {
            // Only the first server message is shown; a failure without an error list shows
            // nothing and leaves the typed text.
            getDatingApplication().getDialogHelper().showErrorDialog(action.getResponse().getError().getErrors().getErrorsList().get(0));
        }
    }

    private void showMessages() {
        getDatingApplication().getScreenController().setTitle(getTitle());
        // The conversation is copied, so adding the chat history and sorting never change the
        // mails model's list.
        List<MailMessage> messages = new ArrayList<>(mails.getConversation(userId));
        messages.addAll(((XMPPManagerMs) getDatingApplication().getChatRoomController()).getPrivateHistory(userId));
        // The order is the reverse of NotificationTimeComparator's, which puts the mail or chat
        // line that ends the conversation at the last position.
        Collections.sort(messages, Collections.reverseOrder(new NotificationTimeComparator()));
        items.clear();
        for (MailMessage message : messages) {
            items.add(new ChatItem(message, getDatingApplication().getUserManager().getProfile(message.getSenderId())));
        }
        // The chat takes the last item after sorting, or none when the conversation is empty.
        chat = new CommunicationsChat(userId, items.isEmpty() ? null : items.get(items.size() - 1));
        adapter.notifyDataSetChanged();
        if (!items.isEmpty()) {
            // The view scrolls to the end, for example to position 4 when there are 5 items.
            messagesView.scrollToPosition(items.size() - 1);
        }
        // The whole conversation is marked read on every redraw, including those caused by server
        // answers.
        mails.markConversationRead(userId);
    }

    @Override
    public CommunicationsChat getChat() {
        return chat;
    }
}
