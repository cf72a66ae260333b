// Stand-in for Facebook Audience Network: tells a listener that no ad is available for its placement.
package com.facebook.ads;

class NoFillNotifier implements Runnable {
    private final NativeAd ad;
    private final AdListener listener;

    NoFillNotifier(NativeAd ad, AdListener listener) {
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onError(ad, new AdError("No ad available for placement " + ad.placementId));
    }
}
