package com.telrofen.welcome_sdk.data.remote.beans;

import org.json.JSONObject;

/** The government validation part of the onboarding's results, as the server sent it. */
public class GovernmentValidationResults {
    private final JSONObject json;

    private GovernmentValidationResults(JSONObject json) {
        this.json = json;
    }

    public static GovernmentValidationResults parse(JSONObject json) {
        return new GovernmentValidationResults(json);
    }
}
