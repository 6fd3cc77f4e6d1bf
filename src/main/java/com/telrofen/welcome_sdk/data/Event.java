/*
 * Lists the onboarding events. Each constant carries the camel-case string it is reported under,
 * and getValue returns that string rather than the constant's name. For example, BACK_ID_DETECTED
 * is sent as "backIdDetected".
 */
package com.telrofen.welcome_sdk.data;

/** An event of the onboarding that is reported to the server and to the host's listener, with its reported value. */
public enum Event {
    BACK_ID_DETECTED("backIdDetected"),
    BACK_ID_RECORDING_UPLOADED("backIdRecordingUploaded"),
    BACK_ID_RECORDING_UPLOAD_URL_RECEIVED("backIdRecordingUploadUrlReceived"),
    BACK_ID_UPLOAD_SUCCEEDED("backIdUploadSucceeded"),
    CLOSE_INTRO("closeIntro"),
    CONTINUE("continue"),
    DOCUMENT_UPLOAD_SUCCEEDED("documentUploadSucceeded"),
    EXIT_CONFIRMED("exitConfirmed"),
    EXIT_PROMPT("exitPrompt"),
    FRONT_ID_DETECTED("frontIdDetected"),
    FRONT_ID_RECORDING_UPLOADED("frontIdRecordingUploaded"),
    FRONT_ID_RECORDING_UPLOAD_URL_RECEIVED("frontIdRecordingUploadUrlReceived"),
    FRONT_ID_UPLOAD_SUCCEEDED("frontIdUploadSucceeded"),
    INTRO("intro"),
    SCREEN_CLOSED("screenClosed"),
    SELFIE_RECORDING_UPLOADED("selfieRecordingUploaded"),
    SELFIE_RECORDING_UPLOAD_URL_RECEIVED("selfieRecordingUploadUrlReceived"),
    SWITCH_TO_MANUAL_CAPTURE_BACK_ID("switchToManualCaptureBackId"),
    SWITCH_TO_MANUAL_CAPTURE_FRONT_ID("switchToManualCaptureFrontId"),
    TUTORIAL_SHOWN("tutorialShown"),
    VIDEO_SELFIE_VIDEO_METADATA("videoSelfieVideoMetadata"),
    VIDEO_SELFIE_VIDEO_UPLOADED("videoSelfieVideoUploaded"),
    /**
     * The semicolon ends the constants. A new event needs its own value string here, because the
     * constructor below has no default.
     */
    VIDEO_SELFIE_VIDEO_UPLOAD_ERROR("videoSelfieVideoUploadError");

    /**
     * Set once per constant at construction. It differs from name(), so code that matches reported
     * events must compare getValue() and not name().
     */
    private final String value;

    Event(String value) {
        this.value = value;
    }

    /**
     * Returns the reported string; for example, EXIT_PROMPT gives "exitPrompt".
     */
    public String getValue() {
        return value;
    }
}
