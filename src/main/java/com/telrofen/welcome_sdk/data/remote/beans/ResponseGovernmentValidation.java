package com.telrofen.welcome_sdk.data.remote.beans;

/** Answer of the government validation. */
public class ResponseGovernmentValidation {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
