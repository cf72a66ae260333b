/*
 * Row view for an activity list that shows a wink or visitor notification from another user. bind
 * posts a BindNotificationTask, which looks up the sender and calls bindContent once the profile
 * is loaded. bindContent picks the wink, visitor or incognito presentation from the notification
 * type and the user's incognito mode, then sets the time and the unread flag. Content views and
 * incognito views are toggled as two groups. The unread and deleting flags feed custom drawable
 * states for the background.
 */
package com.galbeto.multisite.ui.widget.activity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.FeatureFlagIds;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.ui.widget.UserBasePhotoLayout;

import tn.network.core.models.data.profile.Gender;
import tn.network.core.models.data.profile.Profile;

public class ActivityListItem extends FrameLayout {

    private static final int[] UNREAD_STATE = {R.attr.state_unread};
    private static final int[] DELETED_STATE = {R.attr.state_to_delete};

    protected DatingApplicationMS application;
    protected UserBasePhotoLayout photoLayout;
    protected ImageView iconView;
    protected ImageView incognitoSmallView;
    protected ImageView incognitoView;
    protected TextView messageView;
    protected TextView timeView;
    protected TextView screenNameView;
    protected ProgressBar progressBar;

    protected int position;

    private boolean unread;
    private boolean deleting;

    public ActivityListItem(Context context) {
        super(context);
        initViews();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for extra slots for the custom state. Deleting wins over unread, so at most one is
        // merged: a row that is both unread and deleting gets only state_to_delete.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
        if (deleting) {
            mergeDrawableStates(drawableState, DELETED_STATE);
        } else if (unread) {
            mergeDrawableStates(drawableState, UNREAD_STATE);
        }
        return drawableState;
    }

    /**
     * Binding runs later on the UI thread through post, as a task that holds this row and the
     * notification.
     */
    public void bind(NotificationData notification, int position) {
        post(new BindNotificationTask(this, notification));
    }

    private void bindProfile(Profile sender) {
        bindSenderName(sender);
        progressBar.setVisibility(View.GONE);
        photoLayout.setProfile(sender);
    }

    /**
     * Called from the constructor, so overrides of getLayoutId and getBackgroundRes run before any
     * subclass field initializers.
     */
    protected void initViews() {
        this.application = (DatingApplicationMS) getContext().getApplicationContext();

        // Each id looked up below must exist in the layout from getLayoutId; a missing one leaves
        // its field null.
        final View root = inflate(getContext(), getLayoutId(), this);
        photoLayout = (UserBasePhotoLayout) root.findViewById(R.id.user_photo_section);
        iconView = (ImageView) root.findViewById(R.id.activity_icon);
        messageView = (TextView) root.findViewById(R.id.activity_message);
        timeView = (TextView) root.findViewById(R.id.activity_time);
        screenNameView = (TextView) root.findViewById(R.id.activity_screenname);
        progressBar = (ProgressBar) root.findViewById(R.id.progress);
        incognitoView = (ImageView) root.findViewById(R.id.iv_incognito);
        incognitoSmallView = (ImageView) root.findViewById(R.id.iv_incognito_small);
        // The spinner stays visible until a loaded profile or the incognito placeholder is bound.
        progressBar.setVisibility(View.VISIBLE);
        setBackgroundResource(getBackgroundRes());
    }

    protected int getLayoutId() {
        return LayoutIds.list_item_activities;
    }

    protected int getBackgroundRes() {
        return R.drawable.bg_activity_list_item;
    }

    protected void bindSenderName(Profile sender) {
        this.screenNameView.setText(sender.getLogin());
        // A boolean resource decides whether the online status icon is drawn left of the name;
        // when it is false, the compound drawables are left as they were.
        if (getResources().getBoolean(FeatureFlagIds.Activities_Item_Name_OnlineStatus)) {
            screenNameView.setCompoundDrawablesWithIntrinsicBounds(application.getOnlineStatusHelper().getStatusIcon(sender), 0, 0, 0);
        }
    }

    protected void bindContent(Profile sender, NotificationData n) {
        // Only WINK and VISITOR are accepted; any other type throws IllegalArgumentException
        // before the time or the unread flag is set.
        switch (n.getType()) {
            case WINK:
                bindWink(sender, n);
                break;

            case VISITOR:
                // A visitor is shown as incognito only if the notification is incognito and the
                // current user's incognito mode is available.
                if (isIncognitoVisible(n)) {
                    bindIncognito(sender, n);
                } else {
                    bindVisitor(sender, n);
                }
                break;
            default:
                throw new IllegalArgumentException("Wrong notification type in list");
        }
        timeView.setText(this.application.getSystemUtils().formatMessageTime(n.getTime()));
        // setUnread only stores the flag; onCreateDrawableState reads it the next time the
        // drawable state is rebuilt.
        setUnread(n.isUnread());
    }

    private boolean isIncognitoVisible(NotificationData notification) {
        return notification.isIncognito() && application.getUserManager().getCurrentUser().getIncognitoMode().isAvailable();
    }

    private void bindWink(Profile sender, NotificationData n) {
        setContentVisible(true);
        setIncognitoVisible(false);
        bindProfile(sender);
        messageView.setText(R.string.notification_list_body_wink);
        iconView.setImageResource(R.drawable.ic_notification_list_wink);
    }

    private void bindVisitor(Profile sender, NotificationData n) {
        setContentVisible(true);
        setIncognitoVisible(false);
        bindProfile(sender);
        messageView.setText(R.string.notification_list_body_visitor);
        iconView.setImageResource(R.drawable.ic_notification_list_visitors);
    }

    private void bindIncognito(Profile sender, NotificationData n) {
        setContentVisible(false);
        setIncognitoVisible(true);
        setUnread(false);
        refreshDrawableState();
        screenNameView.setText(getResources().getString(R.string.incognito));
        // Clears any online status icon that an earlier bind set on the name.
        screenNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        Gender g = sender.getGender();
        // Only FEMALE and MALE set a placeholder; any other gender leaves incognitoView showing
        // its previous image.
        switch (g) {
            case FEMALE:
                incognitoView.setImageResource(R.drawable.photo_incognito_female);
                break;
            case MALE:
                incognitoView.setImageResource(R.drawable.photo_incognito_male);
                break;
        }
        progressBar.setVisibility(View.GONE);
    }

    public void setDeleting(boolean isDeleting) {
        deleting = isDeleting;
        // The background changes at once here because the drawable state is refreshed, unlike in
        // setUnread.
        refreshDrawableState();
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    final void setContentVisible(boolean visible) {
        final int visibility = visible ? View.VISIBLE : View.GONE;
        // The photo becomes INVISIBLE rather than GONE, so it keeps its layout space while the
        // other three views collapse.
        photoLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        iconView.setVisibility(visibility);
        messageView.setVisibility(visibility);
        timeView.setVisibility(visibility);
    }

    final void setIncognitoVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        incognitoView.setVisibility(visibility);
        incognitoSmallView.setVisibility(visibility);
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
