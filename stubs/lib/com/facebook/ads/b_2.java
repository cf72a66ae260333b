// Stand-in for Facebook Audience Network's ad choices badge, under the name its callers use.
package com.facebook.ads;

import android.content.Context;

public class b_2 extends AdChoicesView {

    public b_2(Context context, ae nativeAd, boolean expandable) {
        super(context, nativeAd, expandable);
    }
}
