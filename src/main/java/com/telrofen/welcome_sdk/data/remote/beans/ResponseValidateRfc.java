package com.telrofen.welcome_sdk.data.remote.beans;

/** Answer of validating an RFC. */
public class ResponseValidateRfc {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
