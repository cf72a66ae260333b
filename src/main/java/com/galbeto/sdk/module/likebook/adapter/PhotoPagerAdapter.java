/*
 * Supplies the photo pages of one like-or-not card. Each page inflates a card item and loads the
 * photo's full-size URL with Picasso. For a non-paid user, every page after the first is blurred
 * and shows its tap-to-unlock text. Pages are keyed by their own view, and destroyed pages are
 * detached and stripped of background callbacks and children.
 */
package com.galbeto.sdk.module.likebook.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.content.res.AppCompatResources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.sdk.transformations.BlurTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import tn.network.core.models.data.Photo;
import tn.network.core.models.data.profile.Gender;

class PhotoPagerAdapter extends PagerAdapter {

    private ArrayList<Photo> photos = null;
    final LikeOrNotAdapter adapter;
    private Gender gender = null;
    private int placeholderRes;

    PhotoPagerAdapter(LikeOrNotAdapter adapter, List photos, Gender gender) {
        super();
        this.adapter = adapter;
        // Copies the given list, so later changes to the caller's list do not change the page
        // count.
        this.photos = new ArrayList<>();
        this.photos.addAll(photos);
        this.gender = gender;
        // Chosen once: MALE gives the male placeholder, and any other gender, null included, gives
        // the female one.
        this.placeholderRes = getPlaceholderRes();
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // attachToRoot is false because the item is added to the collection explicitly below,
        // which instantiateItem must do.
        ViewGroup item = (ViewGroup) adapter.inflater.inflate(LayoutIds.layout_card_adapter_item, collection, false);

        ImageView iv = (ImageView) item.findViewById(R.id.user_img);
        RequestCreator picassoRequest = Picasso.with(adapter.context)
                .load(photos.get(position).getFullSizeUrl());

        // Matches LikeOrNotAdapter.isLockedPhoto, so page 0 is never blurred.
        boolean lockedPhoto = !adapter.isPaidUser() && position > 0;
        if (lockedPhoto) {
            picassoRequest.transform(new BlurTransformation(adapter.context));
            TextView tv = (TextView) item.findViewById(R.id.txt_view_tap_to_unlock);
            tv.setVisibility(View.VISIBLE);
        }
        // The same gender placeholder serves while loading and on error.
        Drawable drawable = AppCompatResources.getDrawable(adapter.context, placeholderRes);
        picassoRequest.placeholder(drawable)
                .error(drawable).into(iv);
        collection.addView(item);
        return item;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    private int getPlaceholderRes() {
        return gender == Gender.MALE ? R.drawable.ic_empty_male : R.drawable.ic_empty_female;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        recycleView((View) object);
    }

    void recycleView(View view) {
        // Drops each background's callback to its view, recursing depth first, and then empties
        // every group.
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                recycleView(((ViewGroup) view).getChildAt(i));
            }

            ((ViewGroup) view).removeAllViews();
        }
    }
}
