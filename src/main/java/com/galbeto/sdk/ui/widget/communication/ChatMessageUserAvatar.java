/*
 * Avatar for a chat message: a photo view plus an optional triangle image that joins the avatar to
 * the message bubble. Resource flags read at construction decide whether the layout is square or
 * round, and whether and where the triangle is drawn. bindProfile loads the profile's primary
 * photo and places the triangle on the side given by the profile manager's isInQueue check. Once a
 * click listener is set, the whole avatar takes touches away from its children.
 */
package com.galbeto.sdk.ui.widget.communication;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galbeto.multisite.R;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.FeatureFlagIds;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.sdk.binding.ProfileBindable;
import com.galbeto.sdk.manager.ProfileListController;
import com.galbeto.sdk.ui.widget.UserBasePhotoLayout;

import java.util.List;

import tn.network.core.models.data.profile.Profile;

/**
 * Communication
 * User avatar for chat message
 * <p/>
 * Can draw the message triangle next to or over the avatar
 */
public class ChatMessageUserAvatar extends FrameLayout implements ProfileBindable {

    private UserBasePhotoLayout photoLayout;
    private ImageView triangleView;
    private Profile profile;
    private ProfileListController profileManager;
    private DatingApplication application;
    /**
     * This flag is read before initViews because it picks the layout to inflate.
     */
    private boolean square;
    /**
     * When false, updateTriangleLayout leaves the triangle untouched.
     */
    private boolean hasSeparateTriangle;
    private boolean triangleOnAvatar;
    /**
     * Pixel size of the avatar, used as the margin that places the triangle beside it.
     */
    private int avatarSize;
    private OnClickListener clickListener;
    /**
     * Drawables picked by index in setTriangleImage; the list must be set before that call.
     */
    private List<Integer> triangleImages;

    public ChatMessageUserAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
        application = (DatingApplication) context.getApplicationContext();
        profileManager = application.getProfileListController();
        square = getResources().getBoolean(FeatureFlagIds.Communications_ActiveChat_Message_Avatar_Square);
        avatarSize = getResources().getDimensionPixelOffset(R.dimen.Communications_UserPhoto_ChatList_Size);
        initViews();
    }

    private void initViews() {
        int layoutRes = getLayoutResId();
        inflate(getContext(), layoutRes, this);
        triangleView = (ImageView) findViewById(R.id.photo_section_triangle);
        hasSeparateTriangle = getResources().getBoolean(FeatureFlagIds.Communications_ActiveChat_Message_HasSeparateTriangle);
        triangleOnAvatar = getResources().getBoolean(FeatureFlagIds.Communications_ActiveChat_Message_TriangleOnAvatar);
        photoLayout = (UserBasePhotoLayout) findViewById(R.id.chat_message_photo_image_view);
        photoLayout.setClickable(true);
    }

    private int getLayoutResId() {
        return square ? LayoutIds.section_message_user_avatar : LayoutIds.section_message_round_user_avatar;
    }

    public void setTriangleImages(List<Integer> triangleImages) {
        this.triangleImages = triangleImages;
    }

    /**
     * ImageMessage passes 0 for allowed content and 1 for blocked content, matching its list
     * order; an index outside the list makes List.get throw.
     */
    public void setTriangleImage(int index) {
        triangleView.setImageResource(triangleImages.get(index));
    }

    @Override
    public void bindProfile(Profile profile) {
        this.profile = profile;
        updateTriangleLayout();
        int avatarSizePx = (int) application.getResources().getDimension(R.dimen.Communications_UserPhoto_ChatList_Size);
        // A profile with no primary photo gives a null URL. The loader also receives the gender
        // and a square size, with the chat list photo dimension used for both width and height.
        String photoUrl = profile.getPrimaryPhoto() == null ? null : profile.getPrimaryPhoto().getPreviewUrl();
        application.getImageLoader().loadImage(photoLayout.getImageView(), photoUrl, profile.getGender(), avatarSizePx, avatarSizePx, ImageView.ScaleType.CENTER_CROP);
        // Tags the photo view with the profile, which can be read back through getTag.
        photoLayout.setTag(profile);
    }

    private void updateTriangleLayout() {
        // The profile manager's isInQueue result picks the side: true gives the self triangle
        // drawable and, when the triangle sits beside the avatar, an end-aligned avatar.
        boolean self = profileManager.isInQueue(profile);
        if (!hasSeparateTriangle || triangleView == null) {
            return;
        }
        FrameLayout.LayoutParams triangleLayoutParams = (FrameLayout.LayoutParams) triangleView.getLayoutParams();
        FrameLayout.LayoutParams avatarLayoutParams = (FrameLayout.LayoutParams) photoLayout.getLayoutParams();
        // Defaults are a vertically centred triangle and a start-aligned avatar; only the branches
        // below change them.
        int triangleGravity = Gravity.CENTER_VERTICAL;
        int avatarGravity = Gravity.START;
        if (self) {
            triangleView.setImageResource(R.drawable.ic_chat_photo_cover_triangle_self);
            // When the triangle is drawn on the avatar it sits in a top corner; otherwise a margin
            // of avatarSize on one side moves it past the avatar.
            if (triangleOnAvatar) {
                triangleGravity = Gravity.TOP | Gravity.START;
            } else {
                triangleLayoutParams.rightMargin = avatarSize;
                triangleLayoutParams.leftMargin = 0;
                avatarGravity = Gravity.END;
            }
        } else {
            triangleView.setImageResource(R.drawable.ic_chat_photo_cover_triangle);
            if (triangleOnAvatar) {
                triangleGravity = Gravity.TOP | Gravity.END;
            } else {
                triangleLayoutParams.leftMargin = avatarSize;
                triangleLayoutParams.rightMargin = 0;
            }
        }
        // Gravity is written into the existing layout params objects rather than new ones.
        triangleLayoutParams.gravity = triangleGravity;
        avatarLayoutParams.gravity = avatarGravity;
        triangleView.setVisibility(VISIBLE);
    }

    /**
     * Intercepting sends the touch to this view's own listener instead of the clickable photo
     * layout inside it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // If view set with OnClickListener then intercept all touches
        return clickListener != null;
    }

    /**
     * Keeps the listener so onInterceptTouchEvent can tell whether one is set; passing null turns
     * interception off.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
        super.setOnClickListener(l);
    }

    public ImageView getTriangleView() {
        return triangleView;
    }

    public Profile getProfile() {
        return profile;
    }
}
