/*
 * Chat row for a photo message. The base text body is replaced by a content container whose layout
 * inflateContent swaps among the photo itself, a tap-to-open prompt, an upgrade-to-view prompt, a
 * reported notice and a blocked notice. Received messages also get disclaimer controls driven by a
 * DisclaimerController. Each of these screens calls setAllowed, which restyles the time colour,
 * the background and the avatar triangle. Clicks on every child go through one
 * ImageMessageClickListener, which calls back into this class and into the SentPhotoListener given
 * to setPhotoListener.
 */
package com.galbeto.sdk.ui.widget.communication;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;

import com.galbeto.multisite.R;
import com.galbeto.sdk.FeatureFlagIds;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.ImageMailMessage;
import com.galbeto.sdk.model.MailMessage;
import com.galbeto.sdk.model.payment.PaymentZone;
import com.galbeto.sdk.ui.communications.ChatItem;
import com.galbeto.sdk.ui.communications.DisclaimerController;
import com.galbeto.sdk.util.LayoutUtils;

import java.util.Arrays;
import java.util.List;

import tn.network.core.models.data.ImbImage;

public class ImageMessage extends BaseChatMessage {

    private AppCompatImageView sentPhotoView;
    private View disclaimerView;
    private View alwaysShowCheckbox;
    private View disclaimerButton;
    private FrameLayout contentContainer;
    /**
     * Whether the content now shown counts as allowed; applyStyle reads it.
     */
    private boolean allowed;
    /**
     * Package-private, like disclaimerController and chatItem, so ImageMessageClickListener can
     * use it; it must be set before any photo click that reaches it.
     */
    SentPhotoListener photoListener;
    DisclaimerController disclaimerController;
    private OnClickListener clickListener;
    ChatItem chatItem;
    private int brokenPhotoIcon;
    /**
     * Index 0 is the normal triangle and index 1 the blocked one; applyStyle picks between them
     * using allowed.
     */
    private static final List<Integer> TRIANGLE_RES_IDS = Arrays.asList(R.drawable.ic_chat_photo_cover_triangle, R.drawable.ic_chat_photo_cover_triangle_blocked);

    public ImageMessage(Context context, boolean self) {
        super(context, self);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.list_item_communications_image_message;
    }

    @Override
    protected int getSelfLayoutResId() {
        return LayoutIds.list_item_communications_image_message_self;
    }

    @Override
    protected void initAvatar() {
        super.initAvatar();
        // Runs from the base initViews during construction; the list is static, so it already
        // exists at that point.
        avatarView.setTriangleImages(TRIANGLE_RES_IDS);
    }

    @Override
    protected void initViews() {
        super.initViews();
        brokenPhotoIcon = self ? R.drawable.ic_sent_photo_broken_self : R.drawable.ic_sent_photo_broken;
        initClickListener();
        contentContainer = (FrameLayout) findViewById(R.id.content_pain);
        // Disclaimer views are looked up only for received messages and stay null for sent ones,
        // which is why showPhoto checks self before hiding them.
        if (!self) {
            disclaimerView = findViewById(R.id.disclaimer_prompt);

            alwaysShowCheckbox = findViewById(R.id.always_show_photos_checkbox);
            alwaysShowCheckbox.setOnClickListener(clickListener);

            disclaimerButton = findViewById(R.id.disclaimer_button);
            disclaimerButton.setOnClickListener(clickListener);

            disclaimerController = new DisclaimerController(getContext(), disclaimerView, disclaimerButton, alwaysShowCheckbox);
        }
    }

    @Override
    protected void initBody() {
        // No body for sent photo
    }

    @Override
    protected void bindBody(ChatItem item) {
        this.chatItem = item;
        ImageMailMessage m = (ImageMailMessage) item.getMessage();
        if (self || m.isSentPhotoOpened()) {
            showPhoto();
        } else {
            showTapToOpen();
        }
    }

    @Override
    protected String getBodyText(ChatItem item) {
        return ((MailMessage)item.getMessage()).getBody();
    }

    /**
     * Reached from a click on the sent photo; it tracks the click, then hands the message to the
     * photo listener.
     */
    final void onShowAllPhotosClick() {
        trackClick(GATracking.Label.SEND_PHOTO_SHOW_ALL_PHOTOS);
        photoListener.onShowAllPhotos((ImageMailMessage) chatItem.getMessage());
    }

    final void onUpdateToViewClick() {
        trackClick(GATracking.Label.SEND_PHOTO_UPDATE_TO_VIEW);
        application.getPaymentManager().showPayment(PaymentZone.VIEW_SENT_PHOTOS);
    }

    /**
     * Shows the upgrade prompt, marks it as allowed and hides the disclaimer controls.
     */
    private void showUpToView() {
        inflateContent(LayoutIds.section_sent_photo_up_to_view);
        findViewById(R.id.up_to_view_button).setOnClickListener(clickListener);
        setAllowed(true);
        hideDisclaimer();
    }

    public void showTapToOpen() {
        if (isBlocked()) {
            inflateContent(LayoutIds.section_sent_photo_tap_to_open);
            findViewById(R.id.tap_to_open_button).setOnClickListener(clickListener);
            showAlwaysShowOptions();
            setAllowed(true);
        } else {
            showUpToView();
        }
    }

    /**
     * Shows the checkbox and the disclaimer button with its default background, and keeps the
     * disclaimer prompt hidden.
     */
    private void showAlwaysShowOptions() {
        alwaysShowCheckbox.setVisibility(View.VISIBLE);
        disclaimerButton.setVisibility(View.VISIBLE);
        disclaimerButton.setBackgroundColor(getResources().getColor(R.color.Communication_SendPhoto_DisclaimerIcon_Default_Bg));
        disclaimerView.setVisibility(View.GONE);
    }

    private void showPhoto() {
        if (isBlocked() || self) {
            inflateContent(LayoutIds.section_sent_photo_image);
            sentPhotoView = (AppCompatImageView) findViewById(R.id.sent_photo);
            sentPhotoView.setOnClickListener(clickListener);
            ImbImage imbImage = ((ImageMailMessage)chatItem.getMessage()).getImbImage();
            // A missing image gives a null URL; loadImageWithFallback receives the broken-photo
            // icon chosen for this side.
            String photoUrl = imbImage == null ? null : imbImage.getSmallSize();
            application
                    .getImageLoader()
                    .loadImageWithFallback(sentPhotoView, photoUrl, chatItem.getProfile().getGender(), brokenPhotoIcon);
            if (!self) {
                hideDisclaimer();
            }
            setAllowed(true);
        } else {
            showUpToView();
        }
    }

    private void initClickListener() {
        clickListener = new ImageMessageClickListener(this);
    }

    final void onAlwaysShowClick() {
        trackClick(GATracking.Label.SEND_PHOTO_OPEN_ALWAYS);
        photoListener.onOpenAlways();
    }

    public void setPhotoListener(SentPhotoListener photoListener) {
        this.photoListener = photoListener;
    }

    /**
     * Re-runs showPhoto with the last bound chatItem, so bind must have run first.
     */
    public void refreshPhoto() {
        showPhoto();
    }

    public void showReported() {
        if (isBlocked()) {
            inflateContent(LayoutIds.section_sent_photo_reported);
            setAllowed(false);
        } else {
            showUpToView();
        }
    }

    private void hideDisclaimer() {
        alwaysShowCheckbox.setVisibility(View.GONE);
        disclaimerButton.setVisibility(View.GONE);
        disclaimerView.setVisibility(View.GONE);
    }

    public void showBlocked() {
        if (isBlocked()) {
            inflateContent(LayoutIds.section_sent_photo_blocked);
            hideDisclaimer();
            setAllowed(false);
        } else {
            showUpToView();
        }
    }

    /**
     * Clearing the container first leaves only one content layout in it, and later findViewById
     * calls then find the new views.
     */
    private void inflateContent(int res) {
        contentContainer.removeAllViews();
        inflate(getContext(), res, contentContainer);
    }

    private void setAllowed(boolean allowed) {
        this.allowed = allowed;
        applyStyle();
    }

    /**
     * For received messages, the time colour, bubble background and triangle image all follow
     * allowed; with a separate triangle the background is set directly and the padding zeroed,
     * otherwise LayoutUtils sets it. Sent messages only get an end padding: zero with a separate
     * triangle, otherwise the SendPhoto side padding dimension.
     */
    private void applyStyle() {
        if (!self) {
            if (timeView != null) {
                int timeColorId = allowed ? R.color.Communication_Message_Time : R.color.Communication_Message_Time_Blocked;
                timeView.setTextColor(application.getResources().getColor(timeColorId));
            }
            if (rootView != null) {
                int bgId;
                if (allowed) {
                    bgId = R.drawable.bg_chat_message;
                } else {
                    bgId = R.drawable.bg_chat_message_for_blocked_user;
                }
                if (getResources().getBoolean(FeatureFlagIds.Communications_ActiveChat_Message_HasSeparateTriangle)) {
                    rootView.setBackgroundResource(bgId);
                    rootView.setPadding(0, 0, 0, 0);
                } else {
                    LayoutUtils.setBackgroundResource(rootView, bgId);
                }
            }
            if (avatarView.getTriangleView() != null) {
                int triangleIndex = allowed ? 0 : 1;
                avatarView.setTriangleImage(triangleIndex);
            }
        } else {
            int endPadding = 0;
            boolean separatedView = getResources().getBoolean(FeatureFlagIds.Communications_ActiveChat_Message_HasSeparateTriangle);
            if (!separatedView) {
                endPadding = getResources().getDimensionPixelOffset(R.dimen.SendPhoto_MessageRoot_Padding_Side);
            }
            rootView.setPadding(0, 0, endPadding, 0);
        }
    }

    private boolean isBlocked() {
        // Always false: received photos currently always lead to the upgrade prompt
        return false;
    }

    private void trackClick(GATracking.Label label) {
        // Every click is logged under the SEND_PHOTO category with a CLICK action; only the label
        // changes.
        application.getAnalyticsTracker().trackEvent(GATracking.Category.SEND_PHOTO, GATracking.Action.CLICK, label);
    }

    @Override
    protected void bindTime(ChatItem item) {
        // Besides the time, sent photos get a trailing status icon when read status is available:
        // an unread message shows the sent icon, any other the read icon.
        super.bindTime(item);
        if (self && application.getPaymentManager().isReadStatusAvailable()) {
            // Used as read marker
            int drawableId = item.getMessage().isUnread() ? R.drawable.ic_message_sent : R.drawable.ic_message_read;
            Drawable drawable = getResources().getDrawable(drawableId);
            timeView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }
}
