/*
 * Runs the chat rooms screen as two views in one layout: the room list first, then, once a room is
 * opened, its messages and the sender in the list's place. Both lists are filled from the chat
 * controller and refreshed whenever a rooms-changed event arrives on the event bus. The open
 * room's id decides whether messages are loaded too. Setup registers with the event bus and the
 * config manager and connects the chat; teardown undoes both registrations and leaves a joined
 * room.
 */
package com.galbeto.multisite.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.events.ChatRoomsChangedEvent;
import com.galbeto.multisite.events.OpenChatRoomEvent;
import com.galbeto.multisite.manager.XMPPManagerMs;
import com.galbeto.multisite.ui.adapter.ChatRoomMessagesAdapter;
import com.galbeto.multisite.ui.adapter.ChatRoomsAdapter;
import com.galbeto.multisite.ui.widget.ChatRoomSenderDelegate;
import com.galbeto.multisite.ui.widget.SenderSection;
import com.galbeto.sdk.ui.fragment.ScreenFragment;

import tn.multisite.api.actions.GetUserInfoMsAction;

/**
 * The public chat rooms: the list of rooms with their member counts; a tap enters the room and
 * shows its history and new messages with the sender below. Leaving the screen leaves the room.
 */
public class ChatRoomsFragment extends ScreenFragment {
    /**
     * Both adapters live as long as the fragment's view and are only filled from the chat
     * controller's current state.
     */
    private ChatRoomsAdapter roomsAdapter;
    private ChatRoomMessagesAdapter messagesAdapter;
    /**
     * Null until a room is opened; after that it gates loading the room's messages and leaving the
     * room on teardown.
     */
    private String openRoomId;

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_communications_chat_rooms;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        roomsAdapter = new ChatRoomsAdapter();
        messagesAdapter = new ChatRoomMessagesAdapter(getApp());
        ((ListView) getView().findViewById(R.id.chat_rooms_list)).setAdapter(roomsAdapter);
        ((ListView) getView().findViewById(R.id.chat_room_messages)).setAdapter(messagesAdapter);
        getEventBus().register(this);
        // Registered for user-info answers so message rows can redraw once their sender's profile
        // is known.
        getApp().getConfigManager().register(this, GetUserInfoMsAction.class);
        getChat().connect();
        // Fills the room list at once instead of waiting for the first change event.
        onEventMainThread(new ChatRoomsChangedEvent());
    }

    @Override
    public void onDestroyView() {
        getEventBus().unregister(this);
        getApp().getConfigManager().unregister(this);
        // Only a joined room is left; with no room opened there is nothing to leave.
        if (openRoomId != null) {
            getChat().leaveRoom();
        }
        super.onDestroyView();
    }

    @Override
    public String getTitle() {
        return getString(R.string.chat_rooms_title);
    }

    public void onEventMainThread(OpenChatRoomEvent event) {
        openRoomId = event.getRoom().getRoomId();
        getChat().joinRoom(openRoomId);
        // Hides the room list and shows the messages and the sender in its place.
        getView().findViewById(R.id.chat_rooms_list).setVisibility(View.GONE);
        getView().findViewById(R.id.chat_room_messages).setVisibility(View.VISIBLE);
        SenderSection sender = (SenderSection) getView().findViewById(R.id.chat_room_sender);
        sender.setVisibility(View.VISIBLE);
        // The sender gets a delegate bound to this room id, so its drafts go to the room just
        // opened.
        sender.setDraft(new ChatRoomSenderDelegate(getChat(), openRoomId, sender));
        // Reloads through the same path as a change event, so the room's stored messages appear
        // right away.
        onEventMainThread(new ChatRoomsChangedEvent());
    }

    public void onEventMainThread(ChatRoomsChangedEvent event) {
        roomsAdapter.setRooms(getChat().getRooms());
        if (openRoomId != null) {
            messagesAdapter.setMessages(getChat().getRoomMessages(openRoomId));
        }
    }

    /**
     * A sender's profile arrived, so the messages that waited for it can show their author.
     */
    public void onMsServerAction(GetUserInfoMsAction action) {
        messagesAdapter.notifyDataSetChanged();
    }

    private XMPPManagerMs getChat() {
        // The chat room controller is cast to XMPPManagerMs for joinRoom, leaveRoom and the room
        // and message lists.
        return (XMPPManagerMs) getApp().getChatRoomController();
    }

    private DatingApplicationMS getApp() {
        return (DatingApplicationMS) getActivity().getApplication();
    }
}
