package com.telrofen.welcome_sdk.data.remote.beans;

/** Whether the manual correction of the session is finished. */
public class ResponseFinished {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
