package com.telrofen.welcome_sdk.data.remote.beans;

/** Answer of sending the device's information. */
public class ResponseDeviceFingerprint {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
