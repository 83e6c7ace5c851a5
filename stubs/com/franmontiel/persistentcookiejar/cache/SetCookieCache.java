// Stand-in for PersistentCookieJar's SetCookieCache.
package com.franmontiel.persistentcookiejar.cache;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;

public class SetCookieCache extends ConcurrentHashMap<String, Cookie> {
    public void addAll(Iterable<Cookie> cookies) {
        // Unlike the library, this key ignores the secure and host-only flags.
        for (Cookie cookie : cookies) put(cookie.domain() + cookie.path() + "|" + cookie.name(), cookie);
    }
}
