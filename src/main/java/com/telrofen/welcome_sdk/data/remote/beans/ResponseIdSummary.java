package com.telrofen.welcome_sdk.data.remote.beans;

/** Summary of the processed ID. */
public class ResponseIdSummary {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
