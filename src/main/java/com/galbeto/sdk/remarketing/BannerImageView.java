/*
 * An ImageView with a reset step: RemarketingManager.showBanner calls reset before filling the
 * view, so no image or tap listener of an earlier banner carries over.
 */
package com.galbeto.sdk.remarketing;

import android.content.Context;
import android.widget.ImageView;

/**
 * The view a remarketing banner image is shown in.
 */
public class BannerImageView extends ImageView {

    public BannerImageView(Context context) {
        super(context);
    }

    /**
     * Clears the shown banner, so a recycled view shows nothing until a banner is set again.
     */
    public void reset() {
        setImageDrawable(null);
        setOnClickListener(null);
        setClickable(false);
    }
}
