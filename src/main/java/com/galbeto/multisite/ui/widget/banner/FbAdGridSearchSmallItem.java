/*
 * Small grid cell for a loaded Facebook native ad in search, showing the ad's icon, title and call
 * to action. bind sets nativeAd, fills the views and places the AdChoices view in the image
 * container. It then registers the root with the icon, call to action and title as the clickable
 * parts. The protected hooks read nativeAd, so they depend on bind running first.
 */
package com.galbeto.multisite.ui.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.multisite.LayoutIds;
import com.facebook.ads.NativeAd;

import com.galbeto.multisite.R;
import java.util.Arrays;

public class FbAdGridSearchSmallItem extends FrameLayout {

    protected TextView titleView;
    protected ImageView iconView;
    protected ViewGroup imageContainer;

    protected NativeAd nativeAd;
    protected View adRoot;

    protected com.facebook.ads.AdChoicesView adChoicesView;
    protected TextView ctaView;

    public FbAdGridSearchSmallItem(Context context) {
        super(context);
        initViews();
    }

    protected int getLayoutId() {
        return LayoutIds.grid_item_search_fb_ad_small;
    }

    protected void initViews() {
        inflate(getContext(), getLayoutId(), this);
        adRoot = findViewById(R.id.ad_root);
        imageContainer = (ViewGroup) findViewById(R.id.ad_image_container);
        iconView = (ImageView) findViewById(R.id.ad_icon);
        titleView = (TextView) findViewById(R.id.ad_title);
        ctaView = (TextView) findViewById(R.id.ad_cta);
    }

    public void bind(com.facebook.ads.Ad ad) {
        nativeAd = (NativeAd) ad;
        // A null or unloaded ad returns with the previous views untouched, though nativeAd has
        // already been replaced.
        if (nativeAd == null || !nativeAd.isAdLoaded()) {
            return;
        }
        nativeAd.unregisterView();
        bindAdContent();
        addAdChoices(imageContainer);
        registerAdView();
    }

    protected void registerAdView() {
        nativeAd.registerViewForInteraction(adRoot, Arrays.asList(iconView, ctaView, titleView));
    }

    protected void addAdChoices(ViewGroup adChoiceLayout) {
        // Built once per cell on the first loaded bind and reused afterwards.
        if (adChoicesView == null) {
            adChoicesView = new com.facebook.ads.AdChoicesView(getContext(), nativeAd, true);
            adChoicesView.setBackgroundColor(Color.WHITE);
            adChoiceLayout.addView(adChoicesView, 0);
            // This cast only holds when ad_image_container is a RelativeLayout. The two rules pin
            // the view to its top right corner, with the same margin on the top and right.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adChoicesView.getLayoutParams();
            layoutParams.rightMargin = layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.Fb_Ad_AdChoices_Margin_Grid);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            adChoicesView.setLayoutParams(layoutParams);
            adChoicesView.bringToFront();
        }
    }

    protected void bindAdContent() {
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), iconView);
        ctaView.setText(nativeAd.getAdCallToAction());
        titleView.setText(nativeAd.getAdTitle());
    }
}
