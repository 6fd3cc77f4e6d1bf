/*
 * Lists the onboarding's module kinds. BaseModule applies its order rules by where these constants
 * sit in a flow's list, not by the order in which they are declared here.
 */
package com.telrofen.welcome_sdk.modules

/**
 * The onboarding's modules; a flow's module names are these constants' names.
 */
enum class Modules {
    INTRO,
    USER_CONSENT,
    ML_CONSENT,
    BIOMETRIC_CONSENT,
    NAME_CAPTURE,
    PHONE,
    EMAIL,
    ADDRESS,
    ID_CAPTURE,
    ID,
    ID_OCR,
    PROCESS_ID,
    NFC_SCAN,
    SELFIE,
    FACE_MATCH,
    GEOLOCATION,
    INCODE_WATCHLIST,
    WATCHLIST,
    DOCUMENT_CAPTURE,
    QR_SCAN,
    AE_SIGNATURE,
    SIGNATURE,
    CURP_VALIDATION,
    GOVT_VALIDATION,
    GOVT_VALIDATION_PROVISIONING,
    INE_VALIDATION,
    ANTIFRAUD,
    EKYB,
    EXTERNAL_VERIFICATION,
    CONFERENCE,
    VIDEO_ONBOARDING,
    ACCEPT_VIDEO_SELFIE,
    /**
     * BaseModule's add-and-process check requires modules that use it to come before this one in a
     * flow.
     */
    USER_APPROVAL,
    DYNAMIC_FORMS
}
