package com.telrofen.welcome_sdk.data.remote.beans;

/** Answer of adding a CURP with its registration details. */
public class ResponseAddCurpV2 {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
