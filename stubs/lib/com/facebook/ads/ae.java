// Stand-in for Facebook Audience Network's native ad, under the name its callers use: a load always ends in a no-fill error.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.List;

public class ae extends NativeAd implements a_2 {
    private i listener;

    public ae(Context context, String placementId) {
        super(context, placementId);
    }

    public void a(i listener) {
        this.listener = listener;
    }

    /**
     * Loads the ad; the listener hears the error on the main thread, as from the network.
     */
    public void b() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new NoFillNotifier(this, listener));
        }
    }

    public String g() {
        return null;
    }

    public void t() {
        unregisterView();
    }

    public void a(View view) {
        registerViewForInteraction(view, Collections.<View>emptyList());
    }

    public void a(View view, List<View> clickableViews) {
        registerViewForInteraction(view, clickableViews);
    }

    public static void a(am image, ImageView imageView) {
        downloadAndDisplayImage(image, imageView);
    }
}
