package com.telrofen.welcome_sdk.data.remote.beans;

/** Answer of the antifraud check. */
public class ResponseAntifraud {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
