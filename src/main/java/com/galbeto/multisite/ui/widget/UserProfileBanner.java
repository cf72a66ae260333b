/*
 * Profile banner that rebuilds its content on bindProfile, on attach, and on BannerRefreshEvent
 * and PaymentChangedEvent from the event bus, to which it is subscribed only while attached. A
 * rebuild happens only when a profile is bound and the remarketing manager has an active banner. A
 * rebuild clears all children and inflates the membership banner with HTML-formatted text. The
 * whole view and its bottom text share a single click listener, and openMorePhotos opens the
 * more-photos payment for the bound profile.
 */
package com.galbeto.multisite.ui.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.payment.manager.PaymentManager;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.events.BannerRefreshEvent;
import com.galbeto.sdk.events.PaymentChangedEvent;
import com.galbeto.sdk.model.payment.PaymentZone;
import com.galbeto.sdk.binding.ProfileBindable;

import tn.network.core.models.data.profile.Profile;

public class UserProfileBanner extends RelativeLayout implements ProfileBindable {
    private DatingApplication application;
    /**
     * One listener instance serves both the banner root and its bottom text.
     */
    private OnClickListener clickListener = new BannerClickListener(this);

    private Profile profile;
    private View bottomText;

    public UserProfileBanner(Context context) {
        super(context);
        initApplication(context);
    }

    public UserProfileBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initApplication(context);
    }

    private void initApplication(Context context) {
        application = (DatingApplication) context.getApplicationContext();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        application.getEventBus().register(this);
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        application.getEventBus().unregister(this);
    }

    @Override
    public void bindProfile(Profile profile) {
        this.profile = profile;
        refresh();
    }

    private void refresh() {
        // Returning early leaves any previously inflated content in place.
        if (profile == null || application.getRemarketingManager().getActiveBanner() == null)
            return;
        // Children are cleared first so repeated refreshes do not stack copies of the banner.
        removeAllViews();
        setupViews();
    }

    final void openMorePhotos() {
        ((PaymentManager) application.getPaymentManager()).showPaymentForProfile(PaymentZone.USER_PROFILE_MORE_PHOTO, profile);
    }

    private void setupViews() {
        inflateBanner(LayoutIds.banner_membership_profile, R.string.banner_communicate_profile);
        setOnClickListener(clickListener);
        bottomText = findViewById(R.id.text_bottom);
        bottomText.setOnClickListener(clickListener);
    }

    private void inflateBanner(int layoutId, int text) {
        View root = inflate(getContext(), layoutId, this);
        TextView textView = (TextView) root.findViewById(R.id.banner_text);
        // The string resource is parsed as HTML and set with a SPANNABLE buffer.
        textView.setText(Html.fromHtml(application.getText(text).toString()), TextView.BufferType.SPANNABLE);
    }

    public void onEvent(BannerRefreshEvent event) {
        refresh();
    }
    public void onEvent(PaymentChangedEvent paymentChangedEvent){
        refresh();
    }
}
