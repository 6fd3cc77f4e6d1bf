package com.telrofen.welcome_sdk.data.remote.beans;

/** Answer of creating a video conference session. */
public class ResponseCreateSession {
    private String sessionId;
    private String token;

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }
}
