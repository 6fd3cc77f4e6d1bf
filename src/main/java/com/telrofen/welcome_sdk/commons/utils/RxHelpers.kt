/*
 * Shared RxJava callbacks: a no-op Action, a no-op Consumer, and a factory for error Consumers
 * that notify an onboarding listener and log through Timber. The companion holds two pairs of
 * counters, flowState with flowCounter and errorState with errorCounter, each updated modulo 128
 * as the callbacks run. They carry no data back to the callers.
 */
package com.telrofen.welcome_sdk.commons.utils

import io.reactivex.functions.Consumer as f_2

import com.telrofen.welcome_sdk.IncodeWelcome

import timber.log.Timber as e_2

class RxHelpers {
    companion object {
        private var flowState = 1
        private var flowCounter = 0
        private var errorState = 1
        private var errorCounter = 0

        /**
         * Fits where a completion callback is required but nothing should happen; its body only
         * updates the counters.
         */
        @JvmField
        val noOpAction: io.reactivex.functions.Action = io.reactivex.functions.Action {
            val next = flowState + 55
            flowCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * Accepts any item, null included, and ignores it apart from the counter update.
         */
        @JvmField
        val noOpConsumer: f_2<Any?> = f_2 {
            val next = flowState + 21
            flowCounter = next % 128
            if (next % 2 != 0) {
                33 / 0
            }
        }

        init {
            val next = flowState + 53
            flowCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }

        // Forwards the error to the listener, if any, and logs it.
        @JvmStatic
        fun errorConsumer(listener: IncodeWelcome.OnboardingListener?): f_2<Throwable> {
            val next = errorCounter + 27
            errorState = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            // Each call returns a new Consumer that captures listener; the listener is told before
            // the error is logged, so if onError throws, the log call is not reached.
            return f_2 { e ->
                if (listener != null) {
                    errorCounter = (errorState + 37) % 128
                    listener.onError(e)
                }
                // This runs whether or not a listener was given.
                e_2.Forest.e(e)
                errorCounter = (errorState + 123) % 128
            }
        }
    }
}
