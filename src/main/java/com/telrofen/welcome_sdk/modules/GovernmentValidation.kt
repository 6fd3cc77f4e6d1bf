/*
 * Defines the government validation module, created through its Builder with an optional
 * skip-animation flag. verifyConfiguration hands the module list to three verification helpers,
 * naming SELFIE and then ID or QR_SCAN. The getter, the builder methods and verifyConfiguration
 * each advance companion counters modulo 128.
 */
package com.telrofen.welcome_sdk.modules

import androidx.annotation.Keep

@Keep
class GovernmentValidation(
    skipAnimation: Boolean = false
) : BaseModule(Modules.INE_VALIDATION) {

    /**
     * Holds the constructor value; each read updates the counters before returning it.
     */
    val skipAnimation: Boolean = skipAnimation
        get() {
            val state = (flowCounter + 77) % 128
            flowState = state
            val step = state + 13
            flowCounter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return field
        }

    override fun verifyConfiguration(modules: List<Modules>) {
        val first = flowCounter + 55
        flowState = first % 128
        verifyAddAndProcessDataNotAfterApprove(modules)
        verifyIfAfter(modules, Modules.SELFIE)
        verifyIfAfterEither(modules, Modules.ID, Modules.QR_SCAN)
        if (first % 2 == 0) {
            val zeroDivision = 82 / 0
        }
        val second = flowCounter + 119
        flowState = second % 128
        if (second % 2 == 0) {
            throw NullPointerException()
        }
    }

    companion object {
        private var flowState = 1
        /**
         * flowCounter starts at (1 + 73) % 128 = 74.
         */
        private var flowCounter = (flowState + 73) % 128
    }

    @Keep
    class Builder {

        /**
         * Defaults to false, so build() without setSkipAnimation gives a module whose
         * skipAnimation is false.
         */
        private var skipAnimation: Boolean = false

        fun build(): GovernmentValidation {
            val validation = GovernmentValidation(skipAnimation)
            val step = flowCounter + 5
            flowState = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return validation
        }

        fun setSkipAnimation(skip: Boolean): Builder {
            // This uses the Builder's own companion counters, which shadow the outer ones. From a
            // fresh start, step is 58 and flowState becomes 87.
            val step = (flowState + 57) % 128
            flowCounter = step
            skipAnimation = skip
            flowState = (step + 29) % 128
            // Returns the same builder so calls can be chained.
            return this
        }

        companion object {
            private var flowState = 1
            private var flowCounter = 0

            init {
                val step = flowState + 73
                flowCounter = step % 128
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
            }
        }
    }
}
