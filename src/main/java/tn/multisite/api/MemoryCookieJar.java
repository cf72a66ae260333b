/*
 * In-memory CookieJar for OkHttp: saveFromResponse stores cookies and loadForRequest returns those
 * that match the URL. Expired cookies are dropped when loadForRequest meets them. Nothing is
 * written to disk, so the cookies are gone when the process ends or clear is called.
 */
package tn.multisite.api;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the server's session cookie for the life of the process, so the requests after login are
 * made as the logged in user. A cookie set again under the same name, domain and path replaces the
 * old one.
 */
public class MemoryCookieJar implements CookieJar {

    private final List<Cookie> cookies = new ArrayList<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        for (Cookie cookie : received) {
            // Every old cookie is scanned, so all entries with the new one's key are gone before
            // it is added.
            Iterator<Cookie> iterator = cookies.iterator();
            while (iterator.hasNext()) {
                Cookie old = iterator.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) {
                    iterator.remove();
                }
            }
            cookies.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Iterator<Cookie> iterator = cookies.iterator();
        while (iterator.hasNext()) {
            Cookie cookie = iterator.next();
            // Removed while scanning, so an expired cookie is never sent.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                iterator.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    public synchronized void clear() {
        cookies.clear();
    }
}
