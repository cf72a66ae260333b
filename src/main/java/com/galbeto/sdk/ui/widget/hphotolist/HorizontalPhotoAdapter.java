/*
 * Supplies a profile's photos to a horizontal list. bindProfile stores both the photo list and the
 * profile, then notifies the list. getView reuses or inflates a UserBasePhotoLayout and loads the
 * photo's full-size URL through the application's image loader, passing the profile's gender. Size
 * is applied only when a layout is inflated, so setPhotoWidth must be called before views are
 * created. A profile must also be bound before getView runs, because it reads both photos and
 * profile.
 */
package com.galbeto.sdk.ui.widget.hphotolist;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.sdk.binding.ProfileBindable;
import com.galbeto.sdk.ui.widget.UserBasePhotoLayout;

import java.util.List;

import tn.network.core.models.data.Photo;
import tn.network.core.models.data.profile.Profile;

public class HorizontalPhotoAdapter extends BaseAdapter implements ProfileBindable {
    protected List<Photo> photos;
    protected int photoWidth;
    protected float aspectRatio = 1f;
    protected boolean matchAspectRatio = true;
    protected LayoutInflater inflater;
    protected boolean fitToWidth;

    private DatingApplication application;

    @Override
    public Object getItem(int i) {
        return getPhoto(i);
    }

    public HorizontalPhotoAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        application = (DatingApplication) context.getApplicationContext();
    }

    @Override
    public void bindProfile(Profile profile) {
        this.photos = profile.getPhotos();
        this.profile = profile;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count is 0 until a profile is bound, so the list asks for no views before then.
        return (photos != null) ? photos.size() : 0;
    }

    public Photo getPhoto(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so an id changes when the photo list changes.
        return i;
    }

    @Override
    public View getView(int i, View cachedView, ViewGroup viewGroup) {
        UserBasePhotoLayout photoView;
        if (cachedView == null) {
            photoView = createPhotoLayout(viewGroup);
        } else {
            photoView = (UserBasePhotoLayout) cachedView;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The transition name is the position, so a shared-element transition can match a
            // photo by its index.
            photoView.getPhotoView().setTransitionName(String.valueOf(i));
        }
        Photo photo = getPhoto(i);

        String fullSizeUrl = photo.getFullSizeUrl();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            photoView.getPhotoView().setTransitionName(String.valueOf(i));
        }
        String tag = (String) photoView.getTag();
        // The tag holds the last URL requested for this view. A recycled view already showing the
        // same URL skips the load; for example, a tag of a.jpg at a position holding b.jpg
        // triggers a load and the tag becomes b.jpg.
        boolean isRequestedPicture = fullSizeUrl.equals(tag);
        if (!isRequestedPicture) {
            application.getImageLoader().loadProfilePhoto(photoView.getPhotoView(), fullSizeUrl, profile.getGender());
        }

        photoView.setTag(fullSizeUrl);
        return photoView;
    }

    private UserBasePhotoLayout createPhotoLayout(ViewGroup parent) {
        UserBasePhotoLayout photoLayout = (UserBasePhotoLayout) inflater
				.inflate(LayoutIds.item_list_search_user_photo, parent, false);
        applyLayoutSize(photoLayout);

        return photoLayout;
    }

    private void applyLayoutSize(UserBasePhotoLayout photoLayout) {
        ViewGroup.LayoutParams params = photoLayout.getLayoutParams();
        params.width = photoWidth;
        // The height follows the width through the ratio; for example, width 300 and ratio 1 give
        // a 300px square.
        params.height = (int) (photoWidth * aspectRatio);
    }

    public void setPhotoWidth(int photoWidth) {
        this.photoWidth = photoWidth;
    }


    private Profile profile;

    public void setFitToWidth(boolean fitToWidth) {
        this.fitToWidth = fitToWidth;
    }
}
