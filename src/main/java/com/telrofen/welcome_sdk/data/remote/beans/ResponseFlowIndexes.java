package com.telrofen.welcome_sdk.data.remote.beans;

/** Indexes of the session's flow. */
public class ResponseFlowIndexes {
}
