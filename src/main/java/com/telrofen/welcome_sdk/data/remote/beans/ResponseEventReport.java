package com.telrofen.welcome_sdk.data.remote.beans;

/** Answer of an event report. */
public class ResponseEventReport {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
