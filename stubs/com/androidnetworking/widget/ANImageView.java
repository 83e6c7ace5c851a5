// Stand-in for Fast Android Networking's ANImageView, keeping decoded images by URL.
package com.androidnetworking.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.BitmapRequestListener;

public class ANImageView extends ImageView {
    private int defaultImageResId, errorImageResId;

    public ANImageView(Context context) { super(context); }

    public void setDefaultImageResId(int resId) { defaultImageResId = resId; }

    public void setErrorImageResId(int resId) { errorImageResId = resId; }

    public void setImageUrl(String url) {
        Bitmap cached = AndroidNetworking.bitmapCache.get(url);
        if (cached != null) {
            setImageBitmap(cached);
            return;
        }
        setImageResource(defaultImageResId);
        // An earlier load into this view keeps running here, while the library cancels it when a
        // new URL is set.
        AndroidNetworking.get(url).build().getAsBitmap(new BitmapRequestListener() {
            @Override
            public void onResponse(Bitmap bitmap) {
                AndroidNetworking.bitmapCache.put(url, bitmap);
                setImageBitmap(bitmap);
            }

            @Override
            public void onError(ANError anError) { setImageResource(errorImageResId); }
        });
    }
}
