/*
 * Serves as a no-argument callback that only steps two private counters modulo 128 through
 * runAction and throws when a sum lands on the parity it checks.
 */
package com.telrofen.welcome_sdk.ui.composables.incode_ui

internal object IncodePreviewSnackbarAction : () -> Unit {
    private var state = 1
    private var counter = 0

    init {
        val tick = state + 81
        counter = tick % 128
        if (tick % 2 != 0) {
            throw NullPointerException()
        }
    }

    override fun invoke() {
        // On the first call counter is 82 after init, so tick is 153, parity is 1, next is 171,
        // and neither exception is thrown.
        val tick = counter + 71
        state = tick % 128
        val parity = tick % 2
        runAction()
        if (parity == 0) {
            throw ArithmeticException("/ by zero")
        }
        val next = counter + 99
        state = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }

    fun runAction() {
        counter = (state + 47) % 128
    }
}
