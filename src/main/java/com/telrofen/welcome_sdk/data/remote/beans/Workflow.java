package com.telrofen.welcome_sdk.data.remote.beans;

/** A workflow of the organisation as the server lists it. */
public class Workflow {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
