/*
 * Wraps an AnimationController built for one indicator and update listener, forwarding start, stop
 * and progress calls, each skipped when the controller is null.
 */
package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation;

import androidx.annotation.NonNull;

import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.controller.AnimationController;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.controller.ValueController;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.data.Indicator;

public class AnimationManager {
    private AnimationController controller;

    /**
     * The controller gets the shared indicator and this listener, so its value updates reach
     * whoever passed it.
     */
    public AnimationManager(@NonNull Indicator indicator, @NonNull ValueController.UpdateListener listener) {
        this.controller = new AnimationController(indicator, listener);
    }

    public final void startAnimation() {
        if (controller != null) {
            // Stop any running animation before starting a new one.
            controller.stop();
            controller.start();
        }
    }

    public final void stopAnimation() {
        if (controller != null) {
            controller.stop();
        }
    }

    /**
     * Passes the progress straight through, with no range check at this level.
     */
    public final void setProgress(float progress) {
        if (controller != null) {
            controller.setProgress(progress);
        }
    }
}
