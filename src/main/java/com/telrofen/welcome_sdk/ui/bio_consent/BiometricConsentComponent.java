package com.telrofen.welcome_sdk.ui.bio_consent;

/** Gives the biometric consent screen its presenter, made on the SDK's repository component. */
public interface BiometricConsentComponent {

    void inject(BiometricConsentActivity activity);
}
