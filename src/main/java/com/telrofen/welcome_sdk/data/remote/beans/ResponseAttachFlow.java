package com.telrofen.welcome_sdk.data.remote.beans;

/** Answer of attaching flows to the session. */
public class ResponseAttachFlow {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
