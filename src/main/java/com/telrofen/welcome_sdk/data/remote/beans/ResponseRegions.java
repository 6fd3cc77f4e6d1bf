package com.telrofen.welcome_sdk.data.remote.beans;

/** Regions the server offers. */
public class ResponseRegions {
    private java.util.List<String> regions;

    public java.util.List<String> getRegions() {
        return regions;
    }
}
