package com.telrofen.welcome_sdk.data.remote.beans;

/** The plain answer of most calls: whether the server accepted them. */
public class ResponseSuccess {
    private final boolean success;

    public ResponseSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
