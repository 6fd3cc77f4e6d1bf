package com.telrofen.welcome_sdk.data.remote.beans;

/** Answer of sending one interview event. */
public class ResponseInterviewEventsSingle {
    private String status;

    public ResponseInterviewEventsSingle(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
