/*
 * Carries the approval result: the success flag, the created customer's identifiers and its token.
 * There are only getters, and any field missing from the answer stays false or null.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

/** Answer of approving the onboarding: the customer it made. */
public class ResponseApproveCustomer {
    private boolean success;
    private String id;
    private String customerId;
    private String customerToken;
    private String customerUuid;

    public boolean isSuccess() {
        return success;
    }

    public String getId() {
        return id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerToken() {
        return customerToken;
    }

    public String getCustomerUuid() {
        return customerUuid;
    }
}
