/*
 * Finds or creates the photo ImageView lazily and caches it in photoView. Every other method goes
 * through getPhotoView, so after any call the view exists. setProfile passes that view, the
 * preview URL and the gender to the application's image loader.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galbeto.multisite.R;
import com.galbeto.sdk.DatingApplication;

import tn.network.core.models.data.profile.Profile;

/**
 * Frame of a user's photo. The photo view is the child with the id user_photo; a layout without
 * one gets a cropped image view filling the frame.
 */
public class UserBasePhotoLayout extends RelativeLayout {
    /**
     * Null until getPhotoView first runs, and then cached for later calls.
     */
    private ImageView photoView;

    public UserBasePhotoLayout(Context context) {
        super(context);
    }

    public UserBasePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserBasePhotoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageView getPhotoView() {
        // The lookup is deferred to the first call, so children inflated after construction are
        // found.
        if (photoView == null) {
            photoView = (ImageView) findViewById(R.id.user_photo);
        }
        // The layout has no user_photo child, so one is created.
        if (photoView == null) {
            photoView = new ImageView(getContext());
            photoView.setId(R.id.user_photo);
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Index 0 puts the photo under every other child, so overlays drawn after it stay
            // visible.
            addView(photoView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return photoView;
    }

    /**
     * Alias for getPhotoView, returning the same cached view.
     */
    public ImageView getImageView() {
        return getPhotoView();
    }

    /* Shows the profile's main photo, or the empty photo of its gender */
    public void setProfile(Profile profile) {
        // A profile without a primary photo passes a null URL to the loader together with its
        // gender.
        String photoUrl = profile.getPrimaryPhoto() == null ? null : profile.getPrimaryPhoto().getPreviewUrl();
        // The cast requires the application object to be a DatingApplication.
        DatingApplication application = (DatingApplication) getContext().getApplicationContext();
        application.getImageLoader().loadPhoto(getPhotoView(), photoUrl, profile.getGender());
    }

    public void setAvatarVisible(boolean visible) {
        // GONE, unlike INVISIBLE, also frees the photo's space in the layout.
        getPhotoView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
