package com.telrofen.welcome_sdk.data.remote.beans;

/** Where the session recording is uploaded. */
public class ResponseGenerateSessionRecordingUrl {
    private String url;

    public String getUrl() {
        return url;
    }
}
