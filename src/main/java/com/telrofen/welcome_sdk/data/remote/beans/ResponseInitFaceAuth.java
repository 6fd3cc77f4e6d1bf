package com.telrofen.welcome_sdk.data.remote.beans;

/** Answer of starting a face authentication. */
public class ResponseInitFaceAuth {
    private String token;
    private String interviewId;

    public String getToken() {
        return token;
    }

    public String getInterviewId() {
        return interviewId;
    }
}
