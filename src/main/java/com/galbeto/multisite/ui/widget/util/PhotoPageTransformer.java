package com.galbeto.multisite.ui.widget.util;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.galbeto.multisite.R;
import com.galbeto.sdk.ui.widget.touchgallery.ZoomableImageView;

public class PhotoPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageMargin = view.getResources().getDimensionPixelSize(R.dimen.ViewPager_Divider_Width);

        // Every page must contain this view, because the right-page and reset branches use it
        // directly.
        ZoomableImageView user_photo = (ZoomableImageView) view.findViewById(R.id.user_photo);

        // Position 0 falls to the else branch. With width 1000 and position -0.5, the page shifts
        // 250 minus the margin.
        if (position >= -1 && position < 0) { // [-1,0)
            // The left page moves at half speed
            view.setTranslationX(-((pageWidth * position) / 2) - pageMargin);
        } else if (position > 0 && position <= 1) { // (0,1]
            // Parallax shift of the photo inside the right page
            float paralax = -(pageWidth / 2);
            user_photo.setTranslationX(pageWidth * (1 - position) / 2 + paralax);
            view.setTranslationX(-pageMargin);
        } else { // the current page and pages beyond the neighbours
            user_photo.setTranslationX(0);
            view.setTranslationX(0);
        }
    }

}
