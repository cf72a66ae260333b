// Stand-in for the Facebook SDK's internal utility: clearFacebookCookies() clears the Facebook cookies.
package com.facebook.internal;

import android.content.Context;
import android.webkit.CookieManager;

public class Utility {
    private static final String FACEBOOK_URL = "https://facebook.com";

    public static void clearFacebookCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Only this URL is cleared; the SDK also clears the dot-prefixed and scheme-less domains.
        String cookies = cookieManager.getCookie(FACEBOOK_URL);
        if (cookies == null) {
            return;
        }
        for (String cookie : cookies.split(";")) {
            String name = cookie.split("=")[0].trim();
            cookieManager.setCookie(FACEBOOK_URL, name + "=;expires=Sat, 1 Jan 2000 00:00:01 UTC;");
        }
    }
}
