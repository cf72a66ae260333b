// Stand-in for Facebook Audience Network's native ad: no ad network here, so a load always ends in a no-fill error and nothing is shown.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NativeAd implements Ad {

    public static class Image {
    }

    protected final Context context;
    protected final String placementId;
    private final List<View> registeredViews = new ArrayList<View>();
    private AdListener listener;

    /**
     * The placementId is used only in the no-fill message, never to request an ad.
     */
    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Loads the ad; the listener hears the error on the main thread, as from the network.
     */
    public void loadAd() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new NoFillNotifier(this, listener));
        }
    }

    /**
     * Whether an ad is loaded: never, with no ad network.
     */
    public boolean isAdLoaded() {
        return false;
    }

    /**
     * The icon, cover image, title, subtitle line, body and call to action of the loaded ad; none
     * without one.
     */
    public Image getAdIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    public String getAdTitle() {
        return null;
    }

    public String g() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        // No image is downloaded; the view is cleared of any earlier ad's image.
        imageView.setImageDrawable(null);
    }

    public void registerViewForInteraction(View view) {
        registerViewForInteraction(view, Collections.<View>emptyList());
    }

    /**
     * Only records the views. No click handling is attached, so onAdClicked and
     * onLoggingImpression are never called, unlike the SDK.
     */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
        unregisterView();
        registeredViews.add(view);
        registeredViews.addAll(clickableViews);
    }

    public void unregisterView() {
        registeredViews.clear();
    }
}
