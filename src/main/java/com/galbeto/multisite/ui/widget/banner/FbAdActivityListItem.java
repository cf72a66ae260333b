/*
 * Row view that shows a loaded Facebook native ad in the activity list. bind fills the cover
 * image, title, subtitle and call to action from the ad. It then replaces the AdChoices view in
 * the image container with one for this ad. Finally it registers the root for interaction, with
 * the image, title and call to action as the clickable parts. getMediaView and addAdChoices are
 * public hooks that bind calls in that order.
 */
package com.galbeto.multisite.ui.widget.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.multisite.LayoutIds;
import com.facebook.ads.NativeAd;

import com.galbeto.multisite.R;
import java.util.Arrays;

public class FbAdActivityListItem extends FrameLayout {

    protected com.facebook.ads.AdChoicesView adView;
    private View adRoot;
    private ImageView imageView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView ctaView;

    public FbAdActivityListItem(Context context) {
        super(context);
        initViews();
    }

    protected int getLayoutId() {
        return LayoutIds.list_item_activities_fb_ad;
    }

    protected void initViews() {
        inflate(getContext(), getLayoutId(), this);
        adRoot = findViewById(R.id.ad_root);
        imageView = (ImageView) findViewById(R.id.ad_image);
        subtitleView = (TextView) findViewById(R.id.ad_subtitle);
        titleView = (TextView) findViewById(R.id.ad_title);
        ctaView = (TextView) findViewById(R.id.ad_cta);
    }

    public void bind(com.facebook.ads.Ad ad) {
        // A null ad passes the cast and returns below; any other Ad type throws
        // ClassCastException.
        NativeAd nativeAd = (NativeAd) ad;
        // An ad that has not loaded leaves the row showing whatever it showed before.
        if (nativeAd == null || !nativeAd.isAdLoaded()) {
            return;
        }
        // Drops any earlier view registration of this ad before adRoot is registered again below.
        nativeAd.unregisterView();
        NativeAd.Image mediaView = getMediaView(nativeAd);
        NativeAd.downloadAndDisplayImage(mediaView, imageView);
        titleView.setText(nativeAd.getAdTitle());
        // The layout may lack ad_subtitle, which leaves this field null; an empty g() value falls
        // back to the sponsored text.
        if (subtitleView != null) {
            if (!TextUtils.isEmpty(nativeAd.g())) {
                subtitleView.setText(nativeAd.g());
            } else {
                subtitleView.setText(R.string.sponsored);
            }
        }
        ctaView.setText(nativeAd.getAdCallToAction());
        addAdChoices(nativeAd);
        nativeAd.registerViewForInteraction(adRoot, Arrays.asList(ctaView, titleView, imageView));
    }

    public NativeAd.Image getMediaView(NativeAd nativeAd) {
        return nativeAd.getAdCoverImage();
    }

    public void addAdChoices(NativeAd nativeAd) {
        // A view built with an earlier ad is dropped, so the disclosure belongs to this ad.
        if (adView != null) {
            ((FrameLayout) findViewById(R.id.ad_image_container)).removeView(adView);
            adView = null;
        }
        if (adView == null) {
            adView = new com.facebook.ads.AdChoicesView(getContext(), nativeAd, true);
            FrameLayout adChoiceLayout = (FrameLayout) findViewById(R.id.ad_image_container);
            // Added at index 0 and then brought to the front, so it is drawn above the image; the
            // top and right margins use the same dimension.
            adChoiceLayout.addView(adView, 0);
            LayoutParams layoutParams = (LayoutParams) adView.getLayoutParams();
            layoutParams.rightMargin = layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.Fb_Ad_AdChoices_Margin_Activity);
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            adView.setLayoutParams(layoutParams);
            adView.bringToFront();
        }
    }
}
