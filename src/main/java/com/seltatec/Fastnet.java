/*
 * Creates request wrappers over the AndroidNetworking library. All the wrappers share one OkHttp
 * client whose cookies persist in shared preferences. initialize must run first: it stores the BA
 * and a lowercased event prefix, which every builder method passes on to its wrapper. It also
 * installs the cookie-aware client when the current client has no cookie jar. Each Build method
 * starts a library request for a URL, tags it, sets medium priority and wraps it; the caller then
 * adds parameters and runs it through the wrapper.
 */
package com.seltatec;

import anywheresoftware.b4a.BA;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

@BA.Author("Jane-Example")

@BA.Version(6.50f)
@BA.ShortName("SeltaTec")
public class Fastnet {
    /**
     * Lowercased in initialize, and the wrappers append lowercased suffixes, so every event name
     * they raise is entirely lowercase.
     */
    private String EventName;
    private BA ba;

    public void initialize(final BA ba, String EventName) {
        this.ba = ba;
        this.EventName = EventName.toLowerCase();
        // One client, with a cookie jar, for every Fastnet.
        if (AndroidNetworking.client.cookieJar() == CookieJar.NO_COOKIES)
            AndroidNetworking.initialize(BA.applicationContext, new OkHttpClient.Builder().cookieJar(new PersistentCookieJar(
                    new SetCookieCache(), new SharedPrefsCookiePersistor(BA.applicationContext))).build());
    }

    public DownloadRequest buildDownloadQuery() {
        return new DownloadRequest(ba, EventName);

    }

    public GetBitmapReQuest BuildGetBitmapGetQuery(String url, String tag) {

        // The tag given here is what Cancel and the event arguments later read back from the built
        // request.
        return new GetBitmapReQuest(AndroidNetworking.get(url)
                .setTag(tag).setPriority(Priority.MEDIUM), ba, EventName);

    }

    public GetRequestRaper BuildGetQuery(String url, String tag) {

        return new GetRequestRaper(AndroidNetworking.get(url)
                .setTag(tag)
                .setPriority(Priority.MEDIUM), ba, EventName);

    }

    public PostRequestRaper BuildPostQuery(String url, String tag) {
        return new PostRequestRaper(AndroidNetworking.post(url)
                .setTag(tag)
                .setPriority(Priority.MEDIUM), ba, EventName);


    }

    public UploadRequest BuildUploadQuery(String url, String tag) {
        return new UploadRequest(AndroidNetworking.upload(url)
                .setTag(tag)
                .setPriority(Priority.MEDIUM), ba, EventName);


    }
    /**
     * Loads what a new SharedPrefsCookiePersistor has stored, not the jar's in-memory
     * SetCookieCache. Each stored cookie is copied field by field into this package's Cookie type.
     */
    public List<Cookie> getAllCookies()
    {
        List<okhttp3.Cookie> cookies=new SharedPrefsCookiePersistor(BA.applicationContext).loadAll();
        List<Cookie> copies=new ArrayList<>();
        for (  okhttp3.Cookie cookie:cookies) {
    Cookie copy=new Cookie();
     copy.setDomain(cookie.domain());
     copy.setExpiresAt(cookie.expiresAt());
     copy.setValue(cookie.value());
     copy.setName(cookie.name());
     copy.setPersistent(cookie.persistent());
     copy.setPath(cookie.path());
        copies.add(copy);

        }
return copies;

    }
    public void ClearCache()
    {
        // Clears only the library's bitmap cache; persisted cookies are left untouched.
        AndroidNetworking.evictAllBitmap();
    }
    public void shutDown()
    {
        // A static library call, so it is not tied to this instance or its wrappers.
        AndroidNetworking.shutDown();
    }

}
