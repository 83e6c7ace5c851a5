/*
 * Carries the readable details of one failed request from a reportError method to the error
 * event's handler, through plain getters and setters with no checks. Inside com.seltatec the
 * simple name Error means this class, shadowing java.lang.Error. ErrorDetails holds the library's
 * error kind, which NetTest sees as responseFromServerError, requestCancelledError or parseError.
 * ErrorBody holds the server's reply body.
 */
package com.seltatec;

import anywheresoftware.b4a.BA;

/**
 * What a failed request reports. A field that could not be read stays null.
 */
@BA.ShortName("Error")
public class Error {
    /**
     * ResponseBody is filled from the response object's toString, which for an OkHttp Response is
     * a summary line rather than the body text.
     */
    private String ErrorBody, ResponseBody, ErrorMsage, ErrorLocalizedMsage, ErrorDetails, CauseMessage;

    public String getErrorBody() { return ErrorBody; }
    public void setErrorBody(String errorBody) { ErrorBody = errorBody; }
    public String getResponseBody() { return ResponseBody; }
    public void setResponseBody(String responseBody) { ResponseBody = responseBody; }
    public String getErrorMsage() { return ErrorMsage; }
    public void setErrorMsage(String errorMsage) { ErrorMsage = errorMsage; }
    public String getErrorLocalizedMsage() { return ErrorLocalizedMsage; }
    public void setErrorLocalizedMsage(String errorLocalizedMsage) { ErrorLocalizedMsage = errorLocalizedMsage; }
    public String getErrorDetails() { return ErrorDetails; }
    public void setErrorDetails(String errorDetails) { ErrorDetails = errorDetails; }
    public String getCauseMessage() { return CauseMessage; }
    public void setCauseMessage(String causeMessage) { CauseMessage = causeMessage; }
}
