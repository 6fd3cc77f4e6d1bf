/*
 * A Throwable carrying one reason code string, set at construction and returned unchanged by
 * getReasonCode.
 */
package com.telrofen.welcome_sdk.data.remote.errors;

public class ScanFacesNotFoundServerError extends Throwable {
    private final String reasonCode;

    public ScanFacesNotFoundServerError(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public final String getReasonCode() {
        return reasonCode;
    }
}
