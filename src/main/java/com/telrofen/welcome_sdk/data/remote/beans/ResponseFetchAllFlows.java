package com.telrofen.welcome_sdk.data.remote.beans;

/** The flows of the organisation. */
public class ResponseFetchAllFlows {
}
