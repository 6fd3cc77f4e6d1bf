package com.telrofen.welcome_sdk.data.secure;

import android.app.Application;

/** The encryptor EncryptionModule makes from the application and an EncryptHelper; its callers use none of its members. */
public class FieldEncryptor {

    private final Application application;
    private final EncryptHelper encryptHelper;

    public FieldEncryptor(Application application, EncryptHelper encryptHelper) {
        this.application = application;
        this.encryptHelper = encryptHelper;
    }
}
