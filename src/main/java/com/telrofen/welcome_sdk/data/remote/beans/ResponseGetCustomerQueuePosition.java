package com.telrofen.welcome_sdk.data.remote.beans;

/** The customer's position in the interview queue. */
public class ResponseGetCustomerQueuePosition {
    private int position;

    public int getPosition() {
        return position;
    }
}
