/*
 * Base for pagers whose page object is the page View itself, which is what isViewFromObject and
 * destroyItem assume. Subclasses must therefore return from instantiateItem the same view they
 * added. A null photo list gives zero pages.
 */
package com.galbeto.sdk.ui.widget.touchgallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.DatingApplication;

import java.util.List;

import tn.network.core.models.data.Photo;

/**
 * Pager over a list of photos. Subclasses build the page views in instantiateItem and add them to
 * the container.
 */
public abstract class BasePhotoPagerAdapter extends PagerAdapter {
    protected final DatingApplication app;
    protected List<Photo> photos;

    public BasePhotoPagerAdapter(Context context, List<Photo> photos) {
        // The cast requires the application object to be a DatingApplication.
        this.app = (DatingApplication) context.getApplicationContext();
        this.photos = photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
        // The pager must be notified so its page count matches the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
