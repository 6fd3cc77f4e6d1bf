/*
 * Declares configuration classes kept by @Keep that hold only counter fields; inner flagA starts
 * at 82 and outer flagB at 80.
 */
package com.telrofen.welcome_sdk

import androidx.annotation.Keep
import annotations.TrackingAnnotation

@TrackingAnnotation
@Keep
class OnboardingConfigV2 {
    @TrackingAnnotation
    class OnboardingConfigBuilderV2 {
        companion object {
            private var flagB = 1
            private var flagA = (1 + 81) % 128
        }
    }

    companion object {
        private var flagC = 1
        private var flagB = (1 + 79) % 128
    }
}
