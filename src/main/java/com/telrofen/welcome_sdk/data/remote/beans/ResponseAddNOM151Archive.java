package com.telrofen.welcome_sdk.data.remote.beans;

/** Answer of the NOM-151 archive call. */
public class ResponseAddNOM151Archive {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
