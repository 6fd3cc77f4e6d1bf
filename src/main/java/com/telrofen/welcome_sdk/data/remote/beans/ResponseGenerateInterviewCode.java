package com.telrofen.welcome_sdk.data.remote.beans;

/** An interview code generated for the session. */
public class ResponseGenerateInterviewCode {
    private String code;

    public String getCode() {
        return code;
    }
}
