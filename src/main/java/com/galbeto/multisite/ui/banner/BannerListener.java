/*
 * A one-method callback, so any host can take the banner's payment tap.
 */
package com.galbeto.multisite.ui.banner;

/**
 * Told when the payment offer on a banner is tapped.
 */
public interface BannerListener {

    void onPaymentClick();
}
