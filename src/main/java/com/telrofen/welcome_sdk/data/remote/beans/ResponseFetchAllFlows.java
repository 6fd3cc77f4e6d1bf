package com.telrofen.welcome_sdk.data.remote.beans;

/** The flows of the organisation. */
public class ResponseFetchAllFlows {
    private java.util.List<Flow> flows;

    public java.util.List<Flow> getFlows() {
        return flows;
    }
}
