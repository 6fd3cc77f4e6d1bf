package com.telrofen.welcome_sdk.data.remote.beans;

/** A consent text the user is asked to accept. */
public class ResponseConsent {
    private String consentId;
    private String title;
    private String text;

    public String getConsentId() {
        return consentId;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
