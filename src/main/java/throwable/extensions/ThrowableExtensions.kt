/*
 * Sets a throwable's cause through initCause, which throws if already set.
 */
package throwable.extensions

fun Throwable.attachCause(cause: Throwable) {
    initCause(cause)
}
