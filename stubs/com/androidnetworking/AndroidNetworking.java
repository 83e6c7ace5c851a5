// Stand-in for Fast Android Networking, sending with okhttp.
package com.androidnetworking;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.androidnetworking.common.ANRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class AndroidNetworking {
    public static OkHttpClient client = new OkHttpClient();
    public static final LruCache<String, Bitmap> bitmapCache = new LruCache<>(64);

    public static void initialize(Context context, OkHttpClient okHttpClient) { client = okHttpClient; }

    public static ANRequest.GetRequestBuilder<?> get(String url) { return new ANRequest.GetRequestBuilder<>(url); }

    public static ANRequest.PostRequestBuilder<?> post(String url) { return new ANRequest.PostRequestBuilder<>(url); }

    public static ANRequest.MultiPartBuilder<?> upload(String url) { return new ANRequest.MultiPartBuilder<>(url); }

    public static ANRequest.DownloadBuilder<?> download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder<>(url, dirPath, fileName);
    }

    public static void cancel(Object tag) {
        List<Call> calls = new ArrayList<>(client.dispatcher().queuedCalls());
        calls.addAll(client.dispatcher().runningCalls());
        for (Call call : calls)
            if (tag.equals(call.request().tag())) call.cancel();
    }

    /**
     * Same as cancel here, unlike the library, which has a separate forced cancel.
     */
    public static void forceCancel(Object tag) { cancel(tag); }

    public static void evictAllBitmap() { bitmapCache.evictAll(); }

    public static void shutDown() {
        client.dispatcher().cancelAll();
        client.dispatcher().executorService().shutdown();
        client.connectionPool().evictAll();
        client = new OkHttpClient();
    }
}
