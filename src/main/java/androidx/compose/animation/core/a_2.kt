/*
 * Adapts two given conversion functions into a VectorConverter, returning each stored function as
 * it is from toVector and fromVector.
 */
package androidx.compose.animation.core

import functions.UnaryFunction

import motion.AnimationVector
import motion.VectorConverter

/**
 * Nothing here checks that the two functions undo each other.
 */
internal class a_2<T, V : AnimationVector>(
    private val convertToVector: UnaryFunction<T, V>,
    private val convertFromVector: UnaryFunction<V, T>,
) : VectorConverter<T, V> {

    override fun toVector(): UnaryFunction<T, V> {
        return convertToVector
    }

    override fun fromVector(): UnaryFunction<V, T> {
        return convertFromVector
    }
}
