/*
 * A GET request that asks AndroidNetworking to decode the reply as a Bitmap. It raises EventName
 * plus _onbitmapsucsess with that bitmap, or hands failures to the inherited reportError.
 */
package com.seltatec;

import android.graphics.Bitmap;

import anywheresoftware.b4a.BA;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.BitmapRequestListener;

/**
 * A GetRequest whose answer is a Bitmap.
 */
@BA.ShortName("GetBitmapRequest")
public class GetBitmapReQuest extends GetRequestRaper {

    public GetBitmapReQuest(ANRequest.GetRequestBuilder<?> paramRequest, BA ba, String EventName) {
        super(paramRequest, ba, EventName);
    }

    @Override
    public void executRequest() {
        this.getObject().build().getAsBitmap(new BitmapRequestListener() {
            @Override
            public void onResponse(Bitmap response) {
                // The tag is read by building the same builder again, which carries the tag that
                // was set on it. The event's sender is the listener.
                ba.raiseEvent(this, EventName + "_onBitmapSucsess".toLowerCase(), response, getObject().build().getTag().toString());
            }

            @Override
            public void onError(ANError anError) {
                // A body that does not decode, such as NetTest's plain text, arrives here with
                // details parseError.
                reportError(anError);
            }
        });
    }
}
