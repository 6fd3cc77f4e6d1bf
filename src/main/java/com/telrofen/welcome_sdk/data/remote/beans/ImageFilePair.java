package com.telrofen.welcome_sdk.data.remote.beans;

/** A result's text or image path with the status it shows. */
public class ImageFilePair {
    public final String path;
    public final ResultsStatus status;

    public ImageFilePair(String path, ResultsStatus status) {
        this.path = path;
        this.status = status;
    }
}
