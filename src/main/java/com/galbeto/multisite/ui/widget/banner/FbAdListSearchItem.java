/*
 * List row for a loaded Facebook native ad in search, showing both the ad's icon and its cover
 * image along with the title and call to action. bind fills those views and adds an AdChoices view
 * to the image container. It then registers the root so the title, call to action, image and icon
 * are clickable.
 */
package com.galbeto.multisite.ui.widget.banner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.multisite.LayoutIds;
import com.facebook.ads.NativeAd;

import com.galbeto.multisite.R;
import java.util.Arrays;

public class FbAdListSearchItem extends FrameLayout {

    protected View adRoot;
    protected ImageView iconView;
    protected ImageView imageView;

    protected TextView titleView;
    protected TextView ctaView;
    protected com.facebook.ads.AdChoicesView adChoicesView;

    public FbAdListSearchItem(Context context) {
        super(context);
        initViews();
    }

    protected int getLayoutId() {
        return LayoutIds.list_item_search_fb_ad;
    }

    protected void initViews() {
        inflate(getContext(), getLayoutId(), this);
        adRoot = findViewById(R.id.ad_root);
        imageView = (ImageView) findViewById(R.id.ad_image);
        iconView = (ImageView) findViewById(R.id.ad_icon);
        titleView = (TextView) findViewById(R.id.ad_title);
        ctaView = (TextView) findViewById(R.id.ad_cta);
    }

    public void bind(com.facebook.ads.Ad ad) {
        // A null ad passes the cast and leaves the previous content; any other Ad type throws
        // ClassCastException.
        NativeAd nativeAd = (NativeAd) ad;
        if (nativeAd == null || !nativeAd.isAdLoaded()) {
            return;
        }
        // Clears any earlier view registration of this ad before registerAdView registers it
        // again.
        nativeAd.unregisterView();
        NativeAd.Image icon = nativeAd.getAdIcon();
        NativeAd.Image image = nativeAd.getAdCoverImage();

        NativeAd.downloadAndDisplayImage(icon, iconView);
        NativeAd.downloadAndDisplayImage(image, imageView);
        titleView.setText(nativeAd.getAdTitle());
        ctaView.setText(nativeAd.getAdCallToAction());
        addAdChoices(nativeAd);
        registerAdView(nativeAd);
    }

    public void registerAdView(NativeAd nativeAd) {
        // Only these four views respond to clicks; adRoot is the container they are registered
        // under.
        nativeAd.registerViewForInteraction(adRoot, Arrays.asList(titleView, ctaView, imageView, iconView));
    }

    public void addAdChoices(NativeAd nativeAd) {
        // The AdChoices view is made from the first loaded ad bound to this row and kept on later
        // binds.
        if (adChoicesView == null) {
            adChoicesView = new com.facebook.ads.AdChoicesView(getContext(), nativeAd, true);
            FrameLayout adChoiceLayout = (FrameLayout) findViewById(R.id.ad_image_container);
            // Adding at index 0 and then calling bringToFront draws it above the image; it sits
            // top right, with the list margin on both the top and right sides.
            adChoiceLayout.addView(adChoicesView, 0);
            LayoutParams layoutParams = (LayoutParams) adChoicesView.getLayoutParams();
            layoutParams.rightMargin = layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.Fb_Ad_AdChoices_Margin_List);
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            adChoicesView.setLayoutParams(layoutParams);
            adChoicesView.bringToFront();
        }
    }
}
