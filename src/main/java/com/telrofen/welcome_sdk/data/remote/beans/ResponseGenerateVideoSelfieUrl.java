package com.telrofen.welcome_sdk.data.remote.beans;

/** Where the video selfie is uploaded. */
public class ResponseGenerateVideoSelfieUrl {
    private String url;

    public String getUrl() {
        return url;
    }
}
