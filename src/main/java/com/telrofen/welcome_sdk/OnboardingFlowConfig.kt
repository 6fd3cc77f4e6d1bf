/*
 * Declares an outer class and nested Builder holding only counter fields; flagB starts at 41 and
 * 103, and since 41 is odd the Builder initializer never throws.
 */
package com.telrofen.welcome_sdk

import androidx.annotation.Keep
import annotations.TrackingAnnotation

@TrackingAnnotation
@Keep
class OnboardingFlowConfig {

    @TrackingAnnotation
    class Builder {
        companion object {
            private var flagA = 0
            private var flagB = 41 % 128

            init {
                if (41 % 2 == 0) {
                    throw NullPointerException()
                }
            }
        }
    }

    companion object {
        private var flagC = 0
        private var flagB = 103 % 128
    }
}
