package com.telrofen.welcome_sdk.data.remote.beans;

/** A node of the session's workflow: the module to run next. */
public class ResponseWorkflowNode {
    private String moduleType;

    public String getModuleType() {
        return moduleType;
    }
}
