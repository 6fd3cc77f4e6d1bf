package com.telrofen.welcome_sdk.data.remote.beans;

/** The server's face match of the selfie against the ID (its JSON names are the field names). */
public class ResponseProcessFace {
    private double confidence;
    private boolean existingUser;
    private String customerId;
    private boolean recognized;

    public double getConfidence() {
        return confidence;
    }

    public boolean isExistingUser() {
        return existingUser;
    }

    public String getCustomerId() {
        return customerId;
    }

    public boolean isRecognized() {
        return recognized;
    }
}
