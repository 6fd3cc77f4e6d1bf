package com.telrofen.welcome_sdk.data.remote.beans;

/** Answer of storing a face template. */
public class ResponseFaceTemplate {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
