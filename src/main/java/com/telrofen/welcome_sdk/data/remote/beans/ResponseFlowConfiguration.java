/*
 * The session's flow configuration from the server: the flow's id and its name.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

/** The session's flow configuration. */
public class ResponseFlowConfiguration {
    private String flowId;
    private String name;

    public String getFlowId() {
        return flowId;
    }

    public String getName() {
        return name;
    }
}
