package com.telrofen.welcome_sdk.data.remote.beans;

/** Data the server decrypted. */
public class ResponseDecryptedData {
    private String data;

    public String getData() {
        return data;
    }
}
