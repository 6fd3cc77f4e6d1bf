package com.telrofen.welcome_sdk.data.remote.beans;

/** Answer of finishing the onboarding. */
public class ResponseFinishOnboarding {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
