/*
 * Runs the indicator's move between dots: start() animates a fraction from 0 to 1 over 350 ms and
 * feeds each frame to setProgress, while stop() drops the run without committing it.
 */
package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.Value;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.data.Indicator;

/**
 * Moves the selection from the indicator's selected dot to its selecting one and hands each step to the
 * listener; at the end of a full run the selecting dot is the selected one.
 */
public class AnimationController {
    private static final long DURATION_MS = 350;

    private final Indicator indicator;
    private final ValueController.UpdateListener listener;
    private ValueAnimator animator;

    public AnimationController(@NonNull Indicator indicator, @NonNull ValueController.UpdateListener listener) {
        this.indicator = indicator;
        this.listener = listener;
    }

    public void start() {
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION_MS);
        // The animated fraction is used here; with a 0-to-1 float animator it equals the animated
        // value, interpolator included.
        animator.addUpdateListener(animation -> setProgress(animation.getAnimatedFraction()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                indicator.setSelectedPosition(indicator.getSelectingPosition());
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            // Listeners are removed before cancel(), because cancel() also fires onAnimationEnd
            // and would otherwise commit the selection of an unfinished move.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    /**
     * A linear blend, read from the Indicator on each call: from 1 to 3, progress 0.25 gives 1.5
     * and progress 1 gives 3.
     */
    public void setProgress(float progress) {
        int from = indicator.getSelectedPosition();
        int to = indicator.getSelectingPosition();
        listener.onValueUpdated(new Value(from + (to - from) * progress));
    }
}
