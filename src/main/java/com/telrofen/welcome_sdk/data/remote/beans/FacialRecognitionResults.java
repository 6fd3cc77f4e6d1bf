package com.telrofen.welcome_sdk.data.remote.beans;

import org.json.JSONObject;

/** The facial recognition part of the onboarding's results, as the server sent it. */
public class FacialRecognitionResults {
    private final JSONObject json;

    private FacialRecognitionResults(JSONObject json) {
        this.json = json;
    }

    public static FacialRecognitionResults parse(JSONObject json) {
        return new FacialRecognitionResults(json);
    }
}
