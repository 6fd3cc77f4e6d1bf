package com.telrofen.welcome_sdk.data.remote.beans;

/** Answer of the business checks. */
public class ResponseEKYB {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
