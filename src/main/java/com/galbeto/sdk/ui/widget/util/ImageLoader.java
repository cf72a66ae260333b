/*
 * Wraps Picasso requests for photos, all built from the application context. Most methods go
 * through request, which turns a null or empty URL into a null load and sets the gender's empty
 * photo as both placeholder and error image; they then add sizing (fit, or resize to given pixels)
 * and cropping before into. Several public methods only forward to loadPhoto, loadImage or
 * loadAvatar with their arguments in another order.
 */
package com.galbeto.sdk.ui.widget.util;

import android.content.Context;
import android.widget.ImageView;

import com.galbeto.multisite.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import tn.network.core.models.data.profile.Gender;

/**
 * Loads photos into image views with Picasso. While a photo loads, and when it has no URL or
 * fails, the view shows the empty photo of the user's gender.
 */
public class ImageLoader {
    private final Context context;

    public ImageLoader(Context context) {
        // Only the application context is kept, so the loader holds no activity.
        this.context = context.getApplicationContext();
    }

    public static int getEmptyPhoto(Gender gender) {
        // Any gender other than MALE, null included, gets the female empty photo.
        return gender == Gender.MALE ? R.drawable.ic_empty_male : R.drawable.ic_empty_female;
    }

    /* Fills the view, cropping the photo */
    public void loadPhoto(ImageView view, String url, Gender gender) {
        // fit waits until the view is measured and decodes the photo at that size.
        request(url, getEmptyPhoto(gender)).fit().centerCrop().into(view);
    }

    public void loadPhoto(ImageView view, String url, Gender gender, Transformation transformation, int width, int height) {
        loadAvatar(view, url, gender, transformation, width, height);
    }

    public void loadPhoto(ImageView view, String url, Gender gender, int width, int height, ImageView.ScaleType scaleType) {
        loadImage(view, url, gender, width, height, scaleType);
    }

    public void loadUserPhoto(ImageView view, String url, Gender gender) {
        loadPhoto(view, url, gender);
    }

    /* Shows the whole photo inside the view */
    public void loadProfilePhoto(ImageView view, String url, Gender gender) {
        request(url, getEmptyPhoto(gender)).fit().centerInside().into(view);
    }

    public void loadImage(ImageView view, String url, Gender gender, int width, int height, ImageView.ScaleType scaleType) {
        view.setScaleType(scaleType);
        RequestCreator request = request(url, getEmptyPhoto(gender)).resize(width, height);
        // Only CENTER_CROP crops; every other scale type is loaded with centerInside, so the whole
        // photo fits the width by height box.
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            request.centerCrop();
        } else {
            request.centerInside();
        }
        request.into(view);
    }

    public void loadImage(ImageView view, String url, Gender gender, Transformation transformation, int width, int height) {
        loadAvatar(view, url, gender, transformation, width, height);
    }

    public void loadImage(String url, ImageView view) {
        // Unlike the other loads, this one sets no placeholder, error image or size.
        RequestCreator request = Picasso.with(context).load(isEmpty(url) ? null : url);
        request.into(view);
    }

    /* A null transformation shows the photo as it is */
    public void loadAvatar(ImageView view, String url, Gender gender, Transformation transformation, int width, int height) {
        RequestCreator request = request(url, getEmptyPhoto(gender)).resize(width, height).centerCrop();
        if (transformation != null) {
            request.transform(transformation);
        }
        request.into(view);
    }

    /* The photo, or the given icon when there is none or it fails */
    public void loadImageWithFallback(ImageView view, String url, Gender gender, int fallbackResId) {
        // The gender's empty photo shows while loading, the fallback icon on error.
        Picasso.with(context).load(isEmpty(url) ? null : url)
                .placeholder(getEmptyPhoto(gender))
                .error(fallbackResId)
                .into(view);
        // With no URL Picasso shows only the placeholder, so the fallback is set right after the
        // request to replace it.
        if (isEmpty(url)) {
            view.setImageResource(fallbackResId);
        }
    }

    private RequestCreator request(String url, int emptyPhoto) {
        // A null path makes Picasso show the placeholder without loading anything.
        return Picasso.with(context).load(isEmpty(url) ? null : url)
                .placeholder(emptyPhoto)
                .error(emptyPhoto);
    }

    private static boolean isEmpty(String url) {
        // A URL of only spaces counts as present and is loaded.
        return url == null || url.length() == 0;
    }
}
