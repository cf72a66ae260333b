/*
 * Grid cell that shows a loaded Facebook native ad in search results as a cover image with a call
 * to action. bind stores the ad in nativeAd, which bindAdContent, addAdChoices and registerAdView
 * all read, so those hooks need bind to have set it. The whole root is registered as the clickable
 * area.
 */
package com.galbeto.multisite.ui.widget.banner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.sdk.ui.widget.UserBasePhotoLayout;
import com.facebook.ads.NativeAd;

public class FbAdGridSearchItem extends FrameLayout {

    protected TextView ctaView;
    protected ImageView iconImage;

    protected com.facebook.ads.AdChoicesView adChoicesView;
    protected NativeAd nativeAd;
    protected View adRoot;

    public FbAdGridSearchItem(Context context) {
        super(context);
        initViews();
    }

    protected int getLayoutId() {
        return LayoutIds.grid_item_search_fb_ad;
    }

    protected void initViews() {
        inflate(getContext(), getLayoutId(), this);
        adRoot = findViewById(R.id.ad_root);
        initIconImage();
        ctaView = (TextView) findViewById(R.id.ad_cta);
    }

    protected void initIconImage() {
        // The image is the photo view inside a UserBasePhotoLayout, not the layout itself.
        iconImage = ((UserBasePhotoLayout) findViewById(R.id.ad_image)).getPhotoView();
    }

    public void bind(com.facebook.ads.Ad ad) {
        // A null or unloaded ad still replaces nativeAd, but bind returns before any view changes.
        nativeAd = (NativeAd) ad;
        if (nativeAd == null || !nativeAd.isAdLoaded()) {
            return;
        }
        nativeAd.unregisterView();
        bindAdContent();
        addAdChoices(this);
        registerAdView();
    }

    protected void registerAdView() {
        nativeAd.registerViewForInteraction(adRoot);
    }

    protected void addAdChoices(FrameLayout adChoiceLayout) {
        // The AdChoices view is made only on the first loaded bind and kept for later ones; it is
        // added to this cell itself and pinned to the top right.
        if (adChoicesView == null) {
            adChoicesView = new com.facebook.ads.AdChoicesView(getContext(), nativeAd, true);
            adChoiceLayout.addView(adChoicesView, 0);
            LayoutParams layoutParams = (LayoutParams) adChoicesView.getLayoutParams();
            layoutParams.rightMargin = layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.Fb_Ad_AdChoices_Margin_Grid);
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            adChoicesView.setLayoutParams(layoutParams);
            adChoicesView.bringToFront();
        }
    }

    protected void bindAdContent() {
        NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), iconImage);
        ctaView.setText(nativeAd.getAdCallToAction());
    }
}
