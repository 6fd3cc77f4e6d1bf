/*
 * Wraps a callback so that invoking it runs the wrapped action via runAction, after stepping
 * shared counters modulo 128 whose parity decides whether an exception follows.
 */
package com.telrofen.welcome_sdk.ui.composables.incode_ui

internal class IncodeSnackbarDismissAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        // On the first call tick is 45 and then 5, both odd, so action runs once and nothing is
        // thrown.
        val tick = counter + 45
        state = tick % 128
        val parity = tick % 2
        runAction()
        if (parity == 0) {
            throw NullPointerException()
        }
    }

    fun runAction() {
        val tick = counter + 5
        state = tick % 128
        if (tick % 2 == 0) {
            action()
            throw ArithmeticException("/ by zero")
        }
        action()
    }

    companion object {
        /**
         * These counters live in the companion, so every instance steps the same values.
         */
        private var counter = 0
        private var state = 1
    }
}
