/*
 * Front face of a private chat row, showing a profile's login and age, location, avatar or user
 * icon, last message time and an unread marker. bind fills each part from a profile and an
 * optional chat, derives the unread flag from the profile's activity data, and then refreshes the
 * drawable state so onCreateDrawableState can add the custom unread state. Two resource flags read
 * in init decide whether the avatar is shown and whether the new-message dot may appear.
 */
package com.galbeto.multisite.ui.widget.communication;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galbeto.multisite.FeatureFlagIds;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.ui.communications.CommunicationsChat;
import com.galbeto.sdk.ui.widget.UserBasePhotoLayout;

import tn.network.core.models.data.profile.Profile;
import tn.network.core.models.data.profile.ProfileActivity;

public class ChatUserListItem extends FrameLayout {

    /**
     * Extra drawable state merged in while the row has unread mail, so state-list backgrounds can
     * style unread rows.
     */
    private static final int[] UNREAD_STATE = {
            R.attr.state_unread
    };

    private boolean showAvatar;
    private boolean showIndicator;
    /**
     * Set by bind and read by onCreateDrawableState, and it reaches the drawables only after
     * refreshDrawableState.
     */
    private boolean hasUnread;

    private Profile profile;

    public DatingApplication application;

    private TextView nameView;
    private TextView timeView;
    private TextView locationView;

    private UserBasePhotoLayout avatarLayout;

    protected View newMessageIndicator;

    public ChatUserListItem(final Context context) {
        super(context);
        init();
    }

    public ChatUserListItem(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        application = (DatingApplication) getContext().getApplicationContext();

        inflate(getContext(), LayoutIds.section_private_chat_list_front_view, this);

        locationView = (TextView) findViewById(R.id.chat_item_location);
        nameView = (TextView) findViewById(R.id.chat_item_screenname);
        timeView = (TextView) findViewById(R.id.chat_item_time);
        avatarLayout = (UserBasePhotoLayout) findViewById(R.id.chat_item_avatar);
        newMessageIndicator = findViewById(R.id.chat_new_message_indicator);

        Resources res = application.getResources();
        showAvatar = res.getBoolean(FeatureFlagIds.Communications_PrivateChatList_Avatar_AttrsVisible);
        showIndicator = res.getBoolean(FeatureFlagIds.Communications_PrivateChatList_NewIndicatorVisible);

        setBackgroundResource(R.drawable.bg_chat_list_item);
    }

    /**
     * chat may be null, and then the time view is left untouched; profile must be non-null and
     * carry geo data.
     */
    public void bind(final CommunicationsChat chat, final Profile profile) {
        this.profile = profile;

        avatarLayout.setProfile(profile);

        hasUnread = hasUnreadMail(profile);
        bindName(profile);
        bindAvatar(profile);
        if (chat != null) {
            bindTime(chat);
        }
        updateIndicator(hasUnread);

        // Location shows only when both city and country are non-empty, for example "Paris,
        // France"; otherwise it is made INVISIBLE, which keeps its space in the layout.
        if (TextUtils.isEmpty(profile.getGeo().getCity()) || TextUtils.isEmpty(profile.getGeo().getCountry())) {
            locationView.setVisibility(View.INVISIBLE);
        } else {
            locationView.setVisibility(View.VISIBLE);
            locationView.setText(profile.getGeo().getCity() + ", " + profile.getGeo().getCountry());
        }

        refreshDrawableState();
    }

    /**
     * Selection is applied to the name, the location and the row itself, so each can switch its
     * selected-state drawables or colours.
     */
    public void setHighlighted(final boolean selected) {
        nameView.setSelected(selected);
        locationView.setSelected(selected);
        setSelected(selected);
        refreshDrawableState();
    }

    protected void updateIndicator(final boolean hasUnread) {
        // The dot shows only when the flag allows it and there is unread mail; GONE also removes
        // its space.
        newMessageIndicator.setVisibility(showIndicator && hasUnread ? View.VISIBLE : View.GONE);
    }

    protected void bindName(final Profile profile) {
        // Example: login "sam" and age 30 give "sam, 30".
        nameView.setText(String.format("%s, %s", profile.getLogin(), profile.getAge()));
        // Without avatars, the name gets a left compound icon from the user manager instead.
        if (!showAvatar) {
            int left = application.getUserManager().getIcon(profile);
            nameView.setCompoundDrawablesWithIntrinsicBounds(left, 0, 0, 0);
        }
    }

    protected void bindAvatar(final Profile profile) {
        avatarLayout.setProfile(profile);
        if (showAvatar) {
            avatarLayout.setAvatarVisible(true);
        } else {
            avatarLayout.setAvatarVisible(false);
        }
    }

    /**
     * Does nothing when there is no last message or it has no date, so the previous text stays.
     */
    protected void bindTime(final CommunicationsChat chat) {
        if (chat.getLastMessage() != null && chat.getLastMessage().getDate() != null) {
            final long time = chat.getLastMessage().getDate().getTime();
            // Today: time only; otherwise a date with an abbreviated month
            int flags = DateUtils.isToday(time)
                    ? DateUtils.FORMAT_SHOW_TIME
                    : DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE;
            String timeString = DateUtils.formatDateTime(application, time, flags);
            timeView.setText(timeString);
        }
    }

    /**
     * Any history entry with action "mail", type "incoming" and a non-zero isNew returns true at
     * once. Otherwise the latest activity decides, and it must be MAIL, new and INCOMING. Example:
     * a history entry with isNew 0 is skipped, and an incoming new-mail activity still gives true.
     */
    protected boolean hasUnreadMail(final Profile profile) {
        Profile.ActivityHistory history = profile.getActivityHistory();
        ProfileActivity activity = profile.getActivity();
        if (history != null && history.getList() != null) {
            for (Profile.ActivityHistory.ActivityHistoryItem item : history.getList()) {
                if ("mail".equals(item.action) && item.isNew != 0
                        && "incoming".equals(item.type)) {
                    return true;
                }
            }
        }
        // No matching history entry: fall back to the latest activity
        if (activity != null && activity.getAction() != null && activity.getType() != null) {
            return activity.getAction().equals(ProfileActivity.Action.MAIL)
                    && activity.isNew()
                    && activity.getType().equals(ProfileActivity.Type.INCOMING);
        }
        return false;
    }

    @Override
    protected int[] onCreateDrawableState(final int extraSpace) {
        // Asks for one extra slot so the single unread state fits when it is merged into the
        // returned array.
        int[] s = super.onCreateDrawableState(extraSpace + 1);
        if (hasUnread) {
            mergeDrawableStates(s, UNREAD_STATE);
        }
        return s;
    }

    public Profile getProfile() {
        return profile;
    }
}
