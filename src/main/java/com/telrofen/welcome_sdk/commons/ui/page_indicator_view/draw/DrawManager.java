/*
 * Shared state between the indicator's animation and its drawing: the Indicator object stays the
 * same for the manager's life, while the Value is null until the first update and can be reset to
 * null.
 */
package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw;

import androidx.annotation.Nullable;

import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.Value;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.data.Indicator;

/**
 * Holds what the indicator shows: its dots and the last animated value.
 */
public class DrawManager {
    private final Indicator indicator = new Indicator();
    private Value value;

    public Indicator getIndicator() {
        return indicator;
    }

    @Nullable
    public Value getValue() {
        return value;
    }

    public void updateValue(@Nullable Value value) {
        this.value = value;
    }
}
