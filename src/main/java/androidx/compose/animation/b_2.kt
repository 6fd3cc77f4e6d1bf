/*
 * Holds a fixed TransitionData and returns it unchanged from b().
 */
package androidx.compose.animation

import androidx.compose.animation.TransitionData

internal class b_2(private val data: TransitionData) : a_2() {

    override fun b(): TransitionData {
        return data
    }
}
