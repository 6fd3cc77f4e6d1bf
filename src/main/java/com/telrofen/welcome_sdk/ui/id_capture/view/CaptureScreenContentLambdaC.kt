/*
 * Builds a transform that pairs an enter built from key1ToRight with an exit built from
 * key1ToLeft, combined through i_2.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.animation.c_2
import androidx.compose.animation.i_2
import androidx.compose.animation.j_2

private val contentTransform = { transitionScope: c_2 ->
    val enter = j_2.n(key1ToRight).a(j_2.e(null, 3))
    val exit = j_2.q(1, key1ToLeft).a(j_2.f(null, 3))
    i_2(enter, exit, 4)
}
