/*
 * Envelope of every backend reply: a success flag and, when it is false, an error object whose
 * message is shown to the user. Subclasses add their own payload.
 */
package com.belnera.tempo.http.responsemodel;

public class MyResponse {

    private boolean success;

    private MyError error;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMessage() {
        return error == null ? null : error.message;
    }

    public int getErrorCode() {
        return error == null ? 0 : error.code;
    }

    public void setError(MyError error) {
        this.error = error;
    }

    public static class MyError {

        private int code;

        private String message;
    }
}
