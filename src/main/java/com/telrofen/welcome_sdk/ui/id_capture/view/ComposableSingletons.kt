/*
 * Holds the two composable lambdas for the ID capture screen. Each is built once at class load by
 * passing a fixed integer key, the IdCaptureScreenLambda1 or IdCaptureScreenLambda2 object and
 * false to a_2. The lambda_1 and lambda_2 getters hand them out and also step the flagA and flagB
 * counters modulo 128.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.runtime.internal.a_2

object `ComposableSingletons$IdCaptureScreenKt` {
    private var lambda1: Function4<*, *, *, *, *> = a_2(548420408, IdCaptureScreenLambda1, false)
    private var lambda2: Function3<*, *, *, *> = a_2(506223903, IdCaptureScreenLambda2, false)

    private var flagA: Int = 1
    private var flagB: Int = 0
    init {
        flagB = (flagA + 95) % 128
    }
    internal val lambda_1: Function4<*, *, *, *, *>
        get() {
            flagB = (flagA + 99) % 128
            return lambda1
        }
    internal val lambda_2: Function3<*, *, *, *>
        get() {
            val i = (flagB + 41) % 128
            flagA = i
            val i1 = i + 27
            flagB = i1 % 128
            if (i1 % 2 != 0) {
                throw NullPointerException()
            }
            return lambda2
        }
}
