/*
 * Wraps a multipart upload builder so callers can add text parts, files and headers, optionally
 * give the request a cached thread pool, and then start the upload. startUpload attaches a
 * progress listener and reads the reply as a string. It raises separate lowercased events:
 * EventName plus "_onuploadprogress", "_onuploadsucsess" or "_onuploaderror", each carrying the
 * request's tag. Build the wrapper with the argument constructor; the empty one leaves ba,
 * EventName and the builder unset.
 */
package com.seltatec;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;

import java.io.File;
import java.util.concurrent.Executors;

@BA.ShortName("UploadRequest")
public class UploadRequest extends AbsObjectWrapper<ANRequest.MultiPartBuilder<?>> {

    private BA ba;
    private String EventName;

    public UploadRequest(ANRequest.MultiPartBuilder<?> paramRequest, BA ba, String EventName) {

        this.ba = ba;
        this.EventName = EventName;
        this.setObject(paramRequest);


    }

    public UploadRequest() {

    }

    public UploadRequest addMultipartParameter(String key, String value) {
        this.getObject().addMultipartParameter(key, value);
        return this;
    }

    public UploadRequest addHeader(String key, String value) {
        this.getObject().addHeaders(key, value);
        return this;
    }

    /**
     * Only true has an effect: each such call installs a new pool whose idle threads end. false keeps
     * whatever executor the builder already has.
     */
    public UploadRequest setisRunToAnotherThread(boolean isRun) {

        if (isRun)
            this.getObject().setExecutor(Executors.newCachedThreadPool());
        return this;
    }

    public UploadRequest addMultipartFile(String name, String path)
    {
    // The path is wrapped as a File with no existence check at this point.
    File file=new File(path);
        this.getObject().addMultipartFile(name, file);
        return this;
    }
    /**
     * Unlike the GET and POST wrappers, this takes the tag from the caller rather than from its
     * own request, so it can cancel any tagged request; it returns this for chaining.
     */
    public UploadRequest Cancel(String tag,boolean forceCancel) {
        if (forceCancel)
            AndroidNetworking.forceCancel(tag);
        else
            AndroidNetworking.cancel(tag);
        return this;
    }
public void startUpload()
{
    // The progress listener is set on the built request before getAsString starts it, so progress
    // events begin with the upload.
    this.getObject().build().setUploadProgressListener(new UploadProgressListener() {
        @Override
        public void onProgress(long bytesUploaded, long totalBytes) {
            // Carries bytes sent so far, the total and the tag; for example, 51200 of 204800 means
            // a quarter of the body has been sent.
            ba.raiseEvent(this,EventName+"_onUploadProgress".toLowerCase(),bytesUploaded,totalBytes,getObject().build().getTag().toString());

        }
    }).getAsString(new StringRequestListener() {
        @Override
        public void onResponse(String response) {
            // The success event carries the response text and the tag.
            ba.raiseEvent(this,EventName+"_onUploadSucsess".toLowerCase(),response,getObject().build().getTag().toString());
        }

        @Override
        public void onError(ANError anError) {

            reportError(anError);
        }
    });

}

    /**
     * Fills the Error the same way as the other wrappers: one guarded read per field, so a null
     * response or cause skips just that field.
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
        // Uses "_onuploaderror" rather than the "_onerror" of the GET and POST wrappers, so upload
        // failures arrive under a separate event name.
        ba.raiseEvent(this, EventName + "_onUploadError".toLowerCase(), error, this.getObject().build().getTag().toString());

    }
}
