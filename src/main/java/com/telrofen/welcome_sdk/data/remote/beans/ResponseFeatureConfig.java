package com.telrofen.welcome_sdk.data.remote.beans;

/** One custom configuration value of the session. */
public class ResponseFeatureConfig {
    private String name;
    private Object value;

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
