package com.telrofen.welcome_sdk.data.remote.beans;

/** Answer of comparing the video selfie with a side of the ID. */
public class ResponseCompareId {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
