package com.telrofen.welcome_sdk.data.remote.beans;

/** The interviewer of the video conference. */
public class ResponseGetInterviewerInfo {
    private String name;

    public String getName() {
        return name;
    }
}
