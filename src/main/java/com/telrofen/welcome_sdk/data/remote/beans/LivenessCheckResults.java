package com.telrofen.welcome_sdk.data.remote.beans;

import org.json.JSONObject;

/** The liveness check part of the onboarding's results, as the server sent it. */
public class LivenessCheckResults {
    private final JSONObject json;

    private LivenessCheckResults(JSONObject json) {
        this.json = json;
    }

    public static LivenessCheckResults parse(JSONObject json) {
        return new LivenessCheckResults(json);
    }
}
