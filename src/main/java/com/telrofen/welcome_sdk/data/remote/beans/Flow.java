package com.telrofen.welcome_sdk.data.remote.beans;

/** A flow of the onboarding as the server holds it. */
public class Flow {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
