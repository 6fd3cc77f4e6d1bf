package com.telrofen.welcome_sdk.data;

/** Keys of the values that go with a reported event. */
public enum EventValues {
    AUDIO_ENABLED("audioEnabled"),
    ERROR_MESSAGE("errorMessage"),
    ERROR_STATES("errorStates"),
    REASON("reason"),
    SCREEN_NAME("screenName"),
    VIDEO_SIZE("videoSize");

    private final String value;

    EventValues(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
