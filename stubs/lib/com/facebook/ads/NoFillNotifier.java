// Stand-in for Facebook Audience Network: tells a listener that no ad is available for its placement.
package com.facebook.ads;

class NoFillNotifier implements Runnable {
    private final ae ad;
    private final i listener;

    NoFillNotifier(ae ad, i listener) {
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(ad, new h("No ad available for placement " + ad.placementId));
    }
}
