package com.telrofen.welcome_sdk.data.remote.beans;

/** Answer of the customer checks. */
public class ResponseEKYC {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
