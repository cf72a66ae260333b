/*
 * Banner that asks the user to upgrade for sent photos. Its text and button listeners are filled
 * by updateMessage at creation when payments are available, and again on each BannerRefreshEvent
 * or PaymentChangedEvent received while the banner is attached to the window. The upgrade button
 * opens the payment zone that matches what the user lacks.
 */
package com.galbeto.sdk.ui.widget.communication;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.multisite.R;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.sdk.events.BannerRefreshEvent;
import com.galbeto.sdk.events.PaymentChangedEvent;
import com.galbeto.sdk.manager.PaymentManager;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.payment.PaymentZone;

public class UpToSendPhotoBanner extends RelativeLayout {
    private DatingApplication application;

    public UpToSendPhotoBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        application = (DatingApplication) getContext().getApplicationContext();
        int layoutResId = LayoutIds.section_up_to_send_photo_banner;
        inflate(getContext(), layoutResId, this);
        if (application.getPaymentManager().isPaymentAvailable()) {
            updateMessage();
        }
    }

    /**
     * Without membership the membership text is used; with membership but no features, the
     * features text; with both, messageStringRes stays 0 and the text from the inflated layout is
     * kept.
     */
    protected void updateMessage() {
        int bgResId = R.drawable.bg_chat_up_to_send_photo_banner;
        setBackgroundResource(bgResId);
        TextView messageView = (TextView) findViewById(R.id.banner_message);
        PaymentManager paymentManager = application.getPaymentManager();

        int messageStringRes = 0;
        if (!paymentManager.hasMembership()) {
            messageStringRes = R.string.send_photo_upgrade_banner_membership;
        } else if (!paymentManager.hasFeatures()) {
            messageStringRes = R.string.send_photo_upgrade_banner_features;
        }
        if (messageStringRes > 0) {
            String message = application.getString(messageStringRes);
            messageView.setText(message);
        }

        // New listeners are created on each call and replace the previous ones.
        View.OnClickListener closeClickListener = new UpToSendPhotoBannerCloseClickListener(this);
        findViewById(R.id.close_banner_button).setOnClickListener(closeClickListener);

        OnClickListener upgradeClickListener = new UpToSendPhotoBannerUpgradeClickListener(this);
        findViewById(R.id.upgrade_button).setOnClickListener(upgradeClickListener);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Tracks the tap, opens VIEW_SENT_PHOTOS when there is no membership or SEND_PHOTOS when there
     * are no features, and hides the banner in every case, including when neither applies.
     */
    final void onUpgradeClick() {
        application.getAnalyticsTracker().trackEvent(GATracking.Category.SEND_PHOTO, GATracking.Action.CLICK, GATracking.Label.SEND_PHOTO_BANNER_BUTTON);
        PaymentManager paymentManager = application.getPaymentManager();
        if (!paymentManager.hasMembership()) {
            paymentManager.showPayment(PaymentZone.VIEW_SENT_PHOTOS);
        } else if (!paymentManager.hasFeatures()) {
            paymentManager.showPayment(PaymentZone.SEND_PHOTOS);
        }
        hide();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, so the onEvent methods run only during that time;
        // detaching unregisters the banner.
        application.getEventBus().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        application.getEventBus().unregister(this);
    }

    public void onEvent(BannerRefreshEvent event) {
        updateMessage();
    }

    public void onEvent(PaymentChangedEvent event) {
        updateMessage();
    }
}
