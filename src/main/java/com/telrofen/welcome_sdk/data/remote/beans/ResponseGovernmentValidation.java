package com.telrofen.welcome_sdk.data.remote.beans;

/** Answer of the government validation: 0 verified, 1 not verified, any other value an error code. */
public class ResponseGovernmentValidation {
    private boolean success;
    private int validationCode;

    public boolean isSuccess() {
        return success;
    }

    public int validationCode() {
        return validationCode;
    }
}
