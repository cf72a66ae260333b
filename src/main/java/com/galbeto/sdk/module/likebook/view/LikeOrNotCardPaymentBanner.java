/*
 * Upsell banner for the like-or-not screen that picks its type from the current user's state. An
 * unpaid user gets MEMBERSHIP, a paid user gets FEATURES while the like-or-not payment zone is
 * active, and otherwise there is no type. The background image is chosen once at construction, by
 * the user's gender. refresh loads that image and sets the HTML label for the current type, and
 * hides the banner when there is no type. While attached, the view is registered on the app event
 * bus, so refresh and payment-change events re-run refresh, and clicks are tracked before being
 * handed to the BannerListener.
 */
package com.galbeto.sdk.module.likebook.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.FeatureFlagIds;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.banner.BannerListener;
import com.galbeto.sdk.events.BannerRefreshEvent;
import com.galbeto.sdk.events.PaymentChangedEvent;
import com.galbeto.sdk.model.GATracking.Label;
import com.galbeto.sdk.model.payment.PaymentZone;
import com.squareup.picasso.Picasso;

import tn.network.core.models.data.profile.Gender;

public class LikeOrNotCardPaymentBanner extends RelativeLayout {
    private TextView text;
    private ImageView background;

    private BannerListener callback;

    private Gender userGender;
    private int backgroundRes;

    private DatingApplicationMS app;

    public void setCallback(BannerListener callback) {
        this.callback = callback;
    }

    public LikeOrNotCardPaymentBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        app.getEventBus().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        app.getEventBus().unregister(this);
    }

    private void initViews(Context context) {
        // The application context is cast to DatingApplicationMS, and a current user must exist
        // because its gender is read here.
        app = (DatingApplicationMS) context.getApplicationContext();
        userGender = app.getUserManager().getCurrentUser().getGender();

        inflate(getContext(), LayoutIds.layout_payment_banner_like_or_not, this);

        text = (TextView) findViewById(R.id.payment_banner_text);
        background = (ImageView) findViewById(R.id.banner_background);

        pickBackground();
    }

    private void pickBackground() {
        // If no type applies at construction, backgroundRes stays 0 and refresh never loads a
        // background for this instance.
        PaymentBannerType bannerType = getBannerType();
        if (bannerType != null) {
            // Female users get a man background, everyone else a woman background
            backgroundRes = Gender.FEMALE.equals(userGender) ?
                    bannerType.pickManBackground() : bannerType.pickWomanBackground();
        }
    }

    public void refresh() {
        PaymentBannerType bannerType = getBannerType();

        if (bannerType != null) {
            // Loads only when the feature flag is on and a background was picked; the same
            // resource is reused on every refresh.
            if (shouldShowBackground() && backgroundRes != 0) {
                Picasso.with(getContext()).load(backgroundRes).into(background);
            }

            String label = getResources().getString(bannerType.labelRes);
            // The label resource is parsed as HTML, so markup in the string is rendered.
            text.setText(Html.fromHtml(label));
        } else {
            hide();
        }
    }

    public void onBannerClick() {
        trackPaymentClick();

        // setCallback must have been called first, because callback is not null-checked.
        callback.onPaymentClick();
    }

    public void refreshAndTrack() {
        refresh();
        // Tracking calls getBannerType again, so nothing is reported when refresh has just hidden
        // the banner.
        trackBannerShown();
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void trackBannerShown() {
        PaymentBannerType bannerType = getBannerType();
        if (bannerType == null) {
            return;
        }
        switch (bannerType) {
            case MEMBERSHIP:
                app.getPaymentManager().trackOpen(Label.PAYMENT_LIKEORNOT_FULL_MEMBERSHIP);
                break;

            case FEATURES:
                app.getPaymentManager().trackOpen(Label.PAYMENT_LIKEORNOT_FEATURES);
                break;
        }
    }

    /**
     * Delivered by the event bus only between onAttachedToWindow and onDetachedFromWindow.
     */
    public void onEvent(BannerRefreshEvent event) {
        refresh();
    }

    public void onEvent(PaymentChangedEvent event) {
        refresh();
    }

    public void trackPaymentClick() {
        // Sets the payment zone first and then tracks with the from-like-or-not label;
        // onBannerClick calls this before the callback.
        app.getPaymentManager().setPaymentZone(PaymentZone.LIKE_OR_NOT_BANNER);
        app.getPaymentManager().trackOpen(Label.PAYMENT_FROM_LIKE_OR_NOT);
    }

    /**
     * Example: an unpaid user always gets MEMBERSHIP whatever the zone state, while a paid user
     * gets FEATURES only while PaymentZone.LIKE_OR_NOT_BANNER.isActive() is true.
     */
    protected PaymentBannerType getBannerType() {
        if (!app.getUserManager().getCurrentUser().isPaid()) {
            return PaymentBannerType.MEMBERSHIP;
        } else if (PaymentZone.LIKE_OR_NOT_BANNER.isActive()) {
            return PaymentBannerType.FEATURES;
        }

        return null;
    }

    protected boolean shouldShowBackground() {
        return getContext().getApplicationContext().getResources().
                getBoolean(FeatureFlagIds.LikeOrNot_ShowBackground);
    }
}
