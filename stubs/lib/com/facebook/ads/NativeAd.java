// Stand-in for Facebook Audience Network's native ad: no ad network here, so no ad ever loads and nothing is shown.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NativeAd implements Ad {

    public static class Image {
    }

    protected final Context context;
    protected final String placementId;
    private final List<View> registeredViews = new ArrayList<View>();

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    /**
     * Whether an ad is loaded: never, with no ad network.
     */
    public boolean c() {
        return false;
    }

    /**
     * The icon, title, body and call to action of the loaded ad; none without one.
     */
    public am d() {
        return null;
    }

    public am e() {
        return null;
    }

    public String f() {
        return null;
    }

    public String h() {
        return null;
    }

    public String i() {
        return null;
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        // No image is downloaded; the view is cleared of any earlier ad's image.
        imageView.setImageDrawable(null);
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
        unregisterView();
        registeredViews.add(view);
        registeredViews.addAll(clickableViews);
    }

    public void unregisterView() {
        registeredViews.clear();
    }
}
