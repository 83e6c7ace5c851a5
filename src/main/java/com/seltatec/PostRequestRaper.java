/*
 * Wraps a POST request builder so callers can add form fields or a JSON body and headers, then run
 * the request. The body is delivered as a string. Success raises EventName plus "_onsucsess" with
 * the text and the tag. Failure goes through a private reportError that fills an Error field by
 * field and raises EventName plus "_onerror". Events are raised through the BA passed to the
 * constructor with arguments; the empty constructor leaves ba, EventName and the wrapped builder
 * unset.
 */
package com.seltatec;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import org.json.JSONObject;

@BA.ShortName("PostRequest")
public class PostRequestRaper extends AbsObjectWrapper<ANRequest.PostRequestBuilder<?>> {

    private BA ba;
    private String EventName;

    public PostRequestRaper(ANRequest.PostRequestBuilder<?> paramRequest, BA ba, String EventName) {

        this.ba = ba;
        this.EventName = EventName;
        this.setObject(paramRequest);


    }

    public PostRequestRaper() {

    }

    /**
     * The tag comes from a request built from the wrapped builder; true forces the cancel, false
     * asks for a normal one.
     */
    public void Cancel(boolean forceCancel) {
        if (forceCancel)
            AndroidNetworking.forceCancel(this.getObject().build().getTag());
        else
            AndroidNetworking.cancel(this.getObject().build().getTag());

    }





    public PostRequestRaper addParametrs(String key, String value) {
        // Adds a form body field, whereas the GET wrapper's method of the same name adds query
        // parameters.
        this.getObject().addBodyParameter(key, value);
        return this;
    }
    public PostRequestRaper addJSONParametrs(JSONObject jsonObject) {
        // Sets the whole JSONObject as the request body.
        this.getObject().addJSONObjectBody(jsonObject);
        return this;
    }
    public PostRequestRaper addHeader(String key, String value) {
        this.getObject().addHeaders(key, value);
        return this;
    }
    public void executRequest() {
        // The sender of both events is the anonymous listener, since this inside it refers to the
        // listener.
        this.getObject().build().getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String response) {


                // Raises EventName plus "_onsucsess" with the response text and the tag.
                ba.raiseEvent(this, EventName + "_onSucsess".toLowerCase(), response, getObject().build().getTag().toString());

            }

            @Override
            public void onError(ANError anError) {
                reportError(anError);


            }
        });


    }
    /**
     * Each getter is guarded on its own, so a null response or cause leaves only that field of the
     * Error empty and does not stop the event.
     */
    private void reportError(ANError anError) {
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
        // Raises EventName plus "_onerror" with the Error and the request's tag, the same event
        // name the GET wrapper uses.
        ba.raiseEvent(this, EventName + "_onError".toLowerCase(), error, this.getObject().build().getTag().toString());
    }

}
