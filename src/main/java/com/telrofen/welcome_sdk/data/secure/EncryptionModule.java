package com.telrofen.welcome_sdk.data.secure;

import android.app.Application;

/**
 * The module whose provides methods EncryptionModule_Provides*Factory call: an EncryptHelper, and a
 * FieldEncryptor made with the application and that helper.
 */
public class EncryptionModule {

    public EncryptHelper providesEncryptHelper() {
        return new EncryptHelper();
    }

    public FieldEncryptor providesFieldEncryptor(Application application, EncryptHelper encryptHelper) {
        return new FieldEncryptor(application, encryptHelper);
    }
}
