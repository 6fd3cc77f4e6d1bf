package numbers

import kotlin.math.ceil

/**
 * The whole number at or above this one; throws ArithmeticException beyond Int's range.
 */
fun Float.toIntExactCeil(): Int = Math.toIntExact(ceil(this.toDouble()).toLong())
