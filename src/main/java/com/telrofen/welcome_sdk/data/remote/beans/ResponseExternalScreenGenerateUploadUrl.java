package com.telrofen.welcome_sdk.data.remote.beans;

/** Where a screenshot of an external screen is uploaded. */
public class ResponseExternalScreenGenerateUploadUrl {
    private String url;

    public ResponseExternalScreenGenerateUploadUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
