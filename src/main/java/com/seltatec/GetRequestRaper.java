/*
 * Wraps a GET request builder so callers can add query parameters and headers, then run the
 * request and receive its outcome as events. executRequest builds the request and reads the body
 * as a string. On success it raises EventName plus "_onsucsess" with the text and the tag. On
 * failure, reportError gathers what it can from the ANError into an Error and raises EventName
 * plus "_onerror". The constructor with arguments must be used, because the empty one leaves ba,
 * EventName and the wrapped builder unset.
 */
package com.seltatec;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

@BA.ShortName("GetRequest")
public class GetRequestRaper extends AbsObjectWrapper<ANRequest.GetRequestBuilder<?>> {

    /**
     * Protected rather than private as in the other wrappers, so code in this package and
     * subclasses can reach them.
     */
    protected BA ba;
    protected String EventName;

    public GetRequestRaper(ANRequest.GetRequestBuilder<?> paramRequest, BA ba, String EventName) {

        this.ba = ba;
        this.EventName = EventName;
        this.setObject(paramRequest);


    }

    public GetRequestRaper() {

    }

    /**
     * Gets the tag by building a request from the wrapped builder. forceCancel true uses the
     * library's forced cancel; otherwise it uses a normal cancel for that tag.
     */
    public void Cancel(boolean forceCancel) {
        if (forceCancel)
            AndroidNetworking.forceCancel(this.getObject().build().getTag());
        else
            AndroidNetworking.cancel(this.getObject().build().getTag());

    }





    public GetRequestRaper addParametrs(String key, String value) {
        // Values go into the URL query string; PostRequestRaper's method of the same name adds
        // body fields instead.
        this.getObject().addQueryParameter(key, value);
        return this;
    }

    public GetRequestRaper addHeader(String key, String value) {
        this.getObject().addHeaders(key, value);
        return this;
    }
    /**
     * Each read sits in its own try, so a null response or cause, whose toString or getMessage
     * then throws, leaves only that field unset. The Error is still raised with whatever fields
     * succeeded.
     */
    protected void reportError(ANError anError) {
        Error error = new Error();
        try {
            error.setErrorBody(anError.getErrorBody());

        } catch (Exception e) {

        }
        try {
            error.setResponseBody(anError.getResponse().toString());

        } catch (Exception e) {

        }
        try {
            error.setErrorMsage(anError.getMessage());

        } catch (Exception e) {


        }
        try {
            error.setErrorLocalizedMsage(anError.getLocalizedMessage());


        } catch (Exception e) {


        }
        try {
            error.setErrorDetails(anError.getErrorDetail());

        } catch (Exception e) {


        }
        try {
            error.setCauseMessage(anError.getCause().getMessage());

        } catch (Exception e) {


        }
        // Fastnet.initialize lowercases EventName, so the event is EventName plus "_onerror".
        ba.raiseEvent(this, EventName + "_onError".toLowerCase(), error, this.getObject().build().getTag().toString());
    }

    public void executRequest() {


        // Inside the listener, this is the anonymous listener, so that object, not the wrapper, is
        // the sender of the raised events.
        this.getObject().build().getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String response) {



                ba.raiseEvent(this, EventName + "_onSucsess".toLowerCase(), response, getObject().build().getTag().toString());

            }

            @Override
            public void onError(ANError anError) {
                reportError(anError);


            }
        });


    }


}
