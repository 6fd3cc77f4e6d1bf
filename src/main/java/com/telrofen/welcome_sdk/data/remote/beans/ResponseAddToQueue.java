package com.telrofen.welcome_sdk.data.remote.beans;

/** Answer of adding the customer to the interview queue. */
public class ResponseAddToQueue {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
