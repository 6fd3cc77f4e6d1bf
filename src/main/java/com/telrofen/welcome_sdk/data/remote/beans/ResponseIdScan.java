package com.telrofen.welcome_sdk.data.remote.beans;

/**
 * Answer of an ID side upload: what the server read of the image (classification, readability,
 * glare, sharpness, shadow), or the error that kept the side from the server.
 */
public class ResponseIdScan {
    private boolean classification;
    private boolean readability;
    private String typeOfId;
    private String documentType;
    private int issueYear;
    private String issueName;
    private boolean skipBackIdCapture;
    private boolean glareIgnored;
    private String countryCode;
    private String errorType;
    private double glare;
    private double sharpness;
    private double shadow;
    private BiometricConsentInfo biometricConsentInfo;
    private transient Throwable error;

    public ResponseIdScan(Throwable error, String typeOfId) {
        this.error = error;
        this.typeOfId = typeOfId;
    }

    public boolean getClassification() {
        return classification;
    }

    public boolean getReadability() {
        return readability;
    }

    public String getTypeOfId() {
        return typeOfId;
    }

    public String getDocumentType() {
        return documentType;
    }

    public int getIssueYear() {
        return issueYear;
    }

    public String getIssueName() {
        return issueName;
    }

    /** The ID has nothing to read on its back, so its back is not captured. */
    public boolean getSkipBackIdCapture() {
        return skipBackIdCapture;
    }

    /** The glare of this ID does not count against it (also on its back). */
    public boolean isGlareIgnored() {
        return glareIgnored;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getErrorType() {
        return errorType;
    }

    public double getGlare() {
        return glare;
    }

    public double getSharpness() {
        return sharpness;
    }

    public double getShadow() {
        return shadow;
    }

    public BiometricConsentInfo getBiometricConsentInfo() {
        return biometricConsentInfo;
    }

    public Throwable getError() {
        return error;
    }
}
