package com.telrofen.welcome_sdk.data.remote.beans;

/** Answer of adding a CURP. */
public class ResponseAddCurp {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
