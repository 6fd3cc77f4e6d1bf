package com.telrofen.welcome_sdk.data.remote.beans;

/** Whether an ID scan asks for the user's biometric consent, and which consent. */
public class BiometricConsentInfo {
    private boolean consentRequired;
    private String consentId;

    public boolean isConsentRequired() {
        return consentRequired;
    }

    public String getConsentId() {
        return consentId;
    }
}
