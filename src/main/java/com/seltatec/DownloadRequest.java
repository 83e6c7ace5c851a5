/*
 * Starts one file download through AndroidNetworking and turns its callbacks into B4A events
 * raised on ba. Progress, completion and failure each become an event named EventName plus a fixed
 * lowercased suffix. Every event ends with the tag passed to startDownload, so one handler can
 * tell downloads apart. Failures are first copied into an Error by reportError.
 */
package com.seltatec;

import anywheresoftware.b4a.BA;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

/**
 * Downloads a URL into dirPath/fileName, raising progress, complete and error events.
 */
@BA.ShortName("DownloadRequest")
public class DownloadRequest {

    /**
     * Both are set only by the constructor; every event goes through this BA and is named from
     * EventName.
     */
    private BA ba;
    private String EventName;

    public DownloadRequest(BA ba, String EventName) {
        this.ba = ba;
        this.EventName = EventName;
    }

    /**
     * Returns at once, and events arrive later from the library's callbacks. The tag is set on the
     * request, where AndroidNetworking's cancel-by-tag calls can find it, and is also captured
     * (hence final) for each event.
     */
    public void startDownload(String url, String dirPath, String fileName, final String tag) {
        AndroidNetworking.download(url, dirPath, fileName)
                .setTag(tag)
                .setPriority(Priority.MEDIUM)
                .build()
                .setDownloadProgressListener(new DownloadProgressListener() {
                    @Override
                    public void onProgress(long bytesDownloaded, long totalBytes) {
                        // Only the literal suffix is lowercased; EventName is used as given.
                        // Inside the listener, this is the anonymous listener, not the
                        // DownloadRequest, so that is the event's sender. For a 300000-byte body,
                        // NetTest sees the last call carry 300000 of 300000.
                        ba.raiseEvent(this, EventName + "_onDownloadProgress".toLowerCase(), bytesDownloaded, totalBytes, tag);
                    }
                })
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        ba.raiseEvent(this, EventName + "_onDownloadComplete".toLowerCase(), tag);
                    }

                    @Override
                    public void onError(ANError anError) {
                        reportError(anError, tag);
                    }
                });
    }

    // Each field in its own try, as in UploadRequest.
    private void reportError(ANError anError, String tag) {
        // A failed read, such as getResponse() or getCause() being null, leaves only its own field
        // null instead of stopping the report. For a 404 with body gone, NetTest reads
        // ErrorDetails responseFromServerError and ErrorBody gone.
        Error error = new Error();
        try { error.setErrorBody(anError.getErrorBody()); } catch (Exception e) { }
        try { error.setResponseBody(anError.getResponse().toString()); } catch (Exception e) { }
        try { error.setErrorMsage(anError.getMessage()); } catch (Exception e) { }
        try { error.setErrorLocalizedMsage(anError.getLocalizedMessage()); } catch (Exception e) { }
        try { error.setErrorDetails(anError.getErrorDetail()); } catch (Exception e) { }
        try { error.setCauseMessage(anError.getCause().getMessage()); } catch (Exception e) { }
        // Raised with the DownloadRequest itself as sender, unlike the progress and complete
        // events.
        ba.raiseEvent(this, EventName + "_onDownloadError".toLowerCase(), error, tag);
    }
}
