package com.telrofen.welcome_sdk.data.remote.beans;

/** Indexes of the session's flow. */
public class ResponseFlowIndexes {
    private java.util.List<Integer> indexes;

    public java.util.List<Integer> getIndexes() {
        return indexes;
    }
}
