/*
 * Puts a paywall on the like-or-not photo pager. For unpaid users, the list is cut to at most two
 * pages, and each page after the first shows a blurred avatar image, a centered payment prompt and
 * a blur click listener. Paid status is read in setPhotos and cached in isPaid, which bindPhoto
 * and instantiateItem then use, so setPhotos has to run before pages are built. Unpaid pages also
 * get a gallery gesture listener. openPayment opens the like-or-not payment screen and records a
 * tracking event.
 */
package com.galbeto.multisite.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.payment.PaymentZone;
import com.galbeto.sdk.transformations.BlurTransformation;
import com.galbeto.sdk.ui.widget.UserBasePhotoLayout;
import com.galbeto.sdk.ui.widget.touchgallery.ZoomableImageView;

import java.util.List;

import tn.network.core.models.data.Photo;

public class LikeOrNotPhotosAdapterWithBlur extends LikeOrNotPhotosAdapter {
    /**
     * Stays false until setPhotos runs, so pages built earlier are treated as unpaid.
     */
    private boolean isPaid;
    private final DatingApplication application;

    public LikeOrNotPhotosAdapterWithBlur(Context context) {
        super(context);
        application = (DatingApplication) context.getApplicationContext();
    }

    @Override
    public void setPhotos(List<Photo> photos) {
        isPaid = application.getUserManager().getCurrentUser().isPaid();
        if (isPaid) {
            // Paid users keep the given list as is, including null.
            this.photos = photos;
        } else if (photos != null) {
            // Unpaid users only get the first two photos
            this.photos = photos.subList(0, Math.min(2, photos.size()));
        }
    }

    @Override
    protected void bindPhoto(final UserBasePhotoLayout photoLayout, Photo photo, int position) {
        // The first page always gets the full image.
        if (position != 0 && !isPaid) {
            loadBlurredPhoto(photo, photoLayout);
        } else {
            super.bindPhoto(photoLayout, photo, position);
        }
    }

    private void loadBlurredPhoto(Photo photo, final UserBasePhotoLayout photoLayout) {
        // Same integer third-of-width square as the grid: 1080 px gives 360.
        final int photoSize = Math.round(application.getResources().getDisplayMetrics().widthPixels / 3);

        // Uses the avatar URL, not the full-size one.
        application.getImageLoader().loadAvatar(photoLayout.getPhotoView(),
            photo.getAvatarUrl(), gender,
            new BlurTransformation(application), photoSize, photoSize);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass inflates the page, binds it through the bindPhoto override and sets the
        // plain click listener, which is replaced below.
        View root = (View) super.instantiateItem(container, position);

        final UserBasePhotoLayout photoLayout = (UserBasePhotoLayout)root.findViewById(R.id.item_grid_user_photo);

        ZoomableImageView zoomableImageView = (ZoomableImageView)photoLayout.findViewById(R.id.user_photo);
        if(!isPaid) {
            zoomableImageView.setGestureListener(new LikeOrNotGalleryListener(this));
        }

        if (!isPaid && position > 0) {
            View button = LayoutInflater.from(application).inflate(LayoutIds.
                    section_like_or_not_payment_motivation, null, false);

            photoLayout.addView(button);

            // The cast requires photoLayout to hand out RelativeLayout params.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            button.setLayoutParams(layoutParams);

            // Replaces the click listener set by the superclass on locked pages.
            zoomableImageView.setOnClickListener(new LikeOrNotBlurClickListener(this));
        }

        return root;
    }

    public void openPayment(String communityTitle) {
        application.getPaymentManager().showPaymentForUser(PaymentZone.LIKE_OR_NOT, communityTitle);

        application.getPaymentManager().trackOpen(GATracking.Label.PAYMENT_FROM_LIKE_OR_NOT);
    }
}
