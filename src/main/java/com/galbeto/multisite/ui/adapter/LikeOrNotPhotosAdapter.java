/*
 * Pager adapter that inflates one page per photo, loads the full-size image as a square at screen
 * width, and attaches a click listener. The gender passed to the image loader and the photo list
 * are both set from outside. The banner-refresh and data-changed handlers call
 * notifyDataSetChanged, and because getItemPosition returns POSITION_NONE, the pager then rebuilds
 * its pages. The label and item click listener are only stored here.
 */
package com.galbeto.multisite.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.sdk.events.BannerRefreshEvent;
import com.galbeto.sdk.events.DataChangedEvent;
import com.galbeto.sdk.ui.widget.UserBasePhotoLayout;
import com.galbeto.sdk.ui.widget.touchgallery.BasePhotoPagerAdapter;
import com.galbeto.sdk.ui.widget.touchgallery.ZoomableImageView;

import java.util.ArrayList;
import java.util.List;

import tn.network.core.models.data.Photo;
import tn.network.core.models.data.profile.Gender;

public class LikeOrNotPhotosAdapter extends BasePhotoPagerAdapter {
    protected String label;
    protected Gender gender;

    public LikeOrNotPhotosAdapter(Context context) {
        super(context, new ArrayList<Photo>());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View root = LayoutInflater.from(app).inflate(LayoutIds.like_or_not_viewpager_photo, null, false);
        // Added to the container by hand, because the page was inflated without a parent.
        container.addView(root);

        final UserBasePhotoLayout photoLayout = (UserBasePhotoLayout)root.findViewById(R.id.item_grid_user_photo);
        // bindPhoto is overridable, so subclasses decide per position how the image loads.
        bindPhoto(photoLayout, photos.get(position), position);

        ZoomableImageView zoomableImageView = (ZoomableImageView)photoLayout.findViewById(R.id.user_photo);
        // Starts each new page at the default zoom.
        zoomableImageView.resetScale();
        zoomableImageView.setOnClickListener(new LikeOrNotPhotoClickListener(this));

        // The tag is the position as a string.
        photoLayout.setTag(String.valueOf(position));

        return root;
    }

    protected void bindPhoto(final UserBasePhotoLayout photoLayout, Photo photo, int position) {
        // Loaded square at the screen width and center-cropped.
        int imageSize = app.getResources().getDisplayMetrics().widthPixels;

        app.getImageLoader().loadPhoto(photoLayout.getPhotoView(), photo.getFullSizeUrl(), gender,
                imageSize, imageSize, ImageView.ScaleType.CENTER_CROP);
    }

    public void onEvent(BannerRefreshEvent event) {
        notifyDataSetChanged();
    }

    public void onEvent(DataChangedEvent event) {
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager treat every existing page as gone on notifyDataSetChanged,
        // so instantiateItem runs again for the pages it keeps.
        return POSITION_NONE;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public void setPhotos(List<Photo> photos) {
        // Only the reference is replaced. The pager sees the new list after the next
        // notifyDataSetChanged.
        this.photos = photos;
    }

    View.OnClickListener itemClickListener;

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
