package com.telrofen.welcome_sdk.data.remote.beans;

import org.json.JSONObject;

/** The ID verification part of the onboarding's results, as the server sent it. */
public class IdVerificationResults {
    private final JSONObject json;

    private IdVerificationResults(JSONObject json) {
        this.json = json;
    }

    public static IdVerificationResults parse(JSONObject json) {
        return new IdVerificationResults(json);
    }
}
