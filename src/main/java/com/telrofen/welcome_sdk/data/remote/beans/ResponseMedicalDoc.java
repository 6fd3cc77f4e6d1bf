package com.telrofen.welcome_sdk.data.remote.beans;

/** Answer of processing a medical document. */
public class ResponseMedicalDoc {
    private boolean success;

    public ResponseMedicalDoc() {
    }

    public boolean isSuccess() {
        return success;
    }
}
