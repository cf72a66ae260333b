// Stand-in for Facebook Audience Network's native ad image, under the name its callers use.
package com.facebook.ads;

public class am extends NativeAd.Image {
}
