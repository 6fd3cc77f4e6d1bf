package com.telrofen.welcome_sdk.data;

/** Keys of the values that go with a reported event. */
public enum EventValues {
    ERROR_MESSAGE("errorMessage"),
    ERROR_STATES("errorStates"),
    REASON("reason"),
    SCREEN_NAME("screenName");

    private final String value;

    EventValues(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
