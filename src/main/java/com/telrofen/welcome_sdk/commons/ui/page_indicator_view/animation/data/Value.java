package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data;

/**
 * One animated state of the indicator: where the selection stands, as a position between two dots.
 */
public class Value {
    private final float position;

    public Value(float position) {
        this.position = position;
    }

    public final float getPosition() {
        return position;
    }
}
