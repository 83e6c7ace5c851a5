// Stand-in for PersistentCookieJar: cookies with an expiry go to the persistor.
package com.franmontiel.persistentcookiejar;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieJar implements CookieJar {
    private final SetCookieCache cache;
    private final SharedPrefsCookiePersistor persistor;

    public PersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        cache.addAll(persistor.loadAll());
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.addAll(cookies);
        List<Cookie> persistent = new ArrayList<>();
        for (Cookie cookie : cookies)
            if (cookie.persistent()) persistent.add(cookie);
        persistor.saveAll(persistent);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // Expired cookies are skipped but stay in cache and storage; the library removes them from
        // both.
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : cache.values())
            if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) matching.add(cookie);
        return matching;
    }
}
