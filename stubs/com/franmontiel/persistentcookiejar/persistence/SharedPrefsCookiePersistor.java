// Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor, on Android SharedPreferences.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SharedPrefsCookiePersistor {
    private final SharedPreferences preferences;

    public SharedPrefsCookiePersistor(Context context) {
        preferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Object saved : preferences.getAll().values()) {
            String[] urlAndCookie = ((String) saved).split(" ", 2);
            cookies.add(Cookie.parse(HttpUrl.get(urlAndCookie[0]), urlAndCookie[1]));
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies)
            editor.putString(cookie.domain() + cookie.path() + "|" + cookie.name(), "http://" + cookie.domain() + " " + cookie);
        editor.apply();
    }
}
