package com.telrofen.welcome_sdk.data.remote.beans;

/** Answer of verifying the face against the session. */
public class ResponseVerifyFace {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
