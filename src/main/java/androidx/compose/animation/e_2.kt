/*
 * Implements SizeAnimation with a fixed clip flag and a stored function that builds the size
 * animation spec from the start and end sizes.
 */
package androidx.compose.animation

import functions.BinaryFunction

import geometry.PackedSize

import motion.AnimationSpec

import transition.SizeAnimation

internal class e_2(
    private val clip: Boolean,
    private val sizeAnimationSpec: BinaryFunction<PackedSize, PackedSize, AnimationSpec<PackedSize>>,
) : SizeAnimation {

    override fun isClipped(): Boolean {
        return clip
    }

    override fun createAnimationSpec(initialSize: Long, targetSize: Long): AnimationSpec<PackedSize> {
        // Sizes arrive as packed Long values and are boxed into PackedSize before the stored
        // function is called.
        return sizeAnimationSpec.invoke(PackedSize.box(initialSize), PackedSize.box(targetSize))
    }
}
