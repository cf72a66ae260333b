/*
 * Side banner variant that builds its two banner types from its own layouts. Each override
 * inflates a layout into this view and sets HTML-formatted text. It then attaches the matching
 * inherited click listener to both the banner and its bottom text: the features layout goes with
 * featuresClickListener, and the membership layout goes with membershipClickListener.
 */
package com.galbeto.sdk.module.banners.sidebanner.bn;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.sdk.ui.widget.banner.SideBanner;

public class SideBannerBN extends SideBanner {
    private View bottomText;

    public SideBannerBN(Context context) {
        super(context);
    }

    public SideBannerBN(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBannerBN(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void addFeaturesBanner() {
        bindBannerText(LayoutIds.banner_buy_features_bn, R.string.banner_are_you_ready_for_more);

        setOnClickListener(featuresClickListener);
        // This lookup must come after bindBannerText, because text_bottom exists only once the
        // layout has been inflated into this banner.
        bottomText = findViewById(R.id.text_bottom);
        bottomText.setOnClickListener(featuresClickListener);
    }

    @Override
    protected void addMembershipBanner() {
        bindBannerText(LayoutIds.banner_membership_bn, R.string.banner_communicate);

        setOnClickListener(membershipClickListener);
        bottomText = findViewById(R.id.text_bottom);
        bottomText.setOnClickListener(membershipClickListener);
    }

    protected void bindBannerText(int layout, int textId) {
        // Inflating with this as the root attaches the layout and returns this banner, so the
        // search below covers the whole banner.
        View view = inflate(getContext(), layout, this);
        TextView tv = (TextView) view.findViewById(R.id.banner_text);
        // The string resource is parsed as HTML so its markup becomes styled spans in the text
        // view.
        tv.setText(Html.fromHtml(app.getText(textId).toString()), TextView.BufferType.SPANNABLE);
    }

}
