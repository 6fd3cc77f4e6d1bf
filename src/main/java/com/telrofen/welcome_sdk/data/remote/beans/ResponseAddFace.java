package com.telrofen.welcome_sdk.data.remote.beans;

/** Answer of a selfie upload, or the error that kept it from the server. */
public class ResponseAddFace {
    private String status;
    private transient Throwable error;

    public ResponseAddFace(Throwable error) {
        this.error = error;
    }

    public String getStatus() {
        return status;
    }

    public Throwable getError() {
        return error;
    }
}
