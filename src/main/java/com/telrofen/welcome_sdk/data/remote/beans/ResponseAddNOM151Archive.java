package com.telrofen.welcome_sdk.data.remote.beans;

/** Answer of the NOM-151 archive call: the archive's signature. */
public class ResponseAddNOM151Archive {
    private String signature;
    private boolean success;

    public String getSignature() {
        return signature;
    }

    public boolean isSuccess() {
        return success;
    }
}
