package com.telrofen.welcome_sdk.data.remote.beans;

/** The address the server made of the geolocation sent. */
public class ResponseGeolocation {
    private String location;

    public String getLocation() {
        return location;
    }
}
