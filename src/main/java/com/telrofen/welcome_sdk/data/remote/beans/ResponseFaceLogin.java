/*
 * Face login answer: a success flag, plus the matched customer's id and token, each null when
 * absent.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

/** Answer of a face login. */
public class ResponseFaceLogin {
    private boolean success;
    private String customerId;
    private String token;

    public boolean isSuccess() {
        return success;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getToken() {
        return token;
    }
}
