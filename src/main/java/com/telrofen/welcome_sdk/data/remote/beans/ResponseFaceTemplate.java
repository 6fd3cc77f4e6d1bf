package com.telrofen.welcome_sdk.data.remote.beans;

/** Answer of asking for a customer's face template. */
public class ResponseFaceTemplate {
    private boolean success;
    private String template;

    public boolean isSuccess() {
        return success;
    }

    public String getTemplate() {
        return template;
    }
}
