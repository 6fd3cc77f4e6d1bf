package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.controller;

import androidx.annotation.NonNull;

import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.Value;

/**
 * The value side of the indicator's animation: its listener gets each value the animation makes.
 */
public final class ValueController {
    private ValueController() {
    }

    public interface UpdateListener {

        void onValueUpdated(@NonNull Value value);
    }
}
