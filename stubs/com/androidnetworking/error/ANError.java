// Stand-in for Fast Android Networking's ANError.
package com.androidnetworking.error;

import okhttp3.Response;

/**
 * Keeps no HTTP status code, unlike the library's ANError with getErrorCode.
 */
public class ANError extends Exception {
    private final String errorDetail, errorBody;
    private final Response response;

    public ANError(Throwable cause, String errorDetail, Response response, String errorBody) {
        super(errorDetail, cause);
        this.errorDetail = errorDetail;
        this.response = response;
        this.errorBody = errorBody;
    }

    public String getErrorBody() { return errorBody; }

    public Response getResponse() { return response; }

    public String getErrorDetail() { return errorDetail; }
}
