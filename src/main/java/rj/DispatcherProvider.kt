/*
 * Puts the main, IO and default coroutine dispatchers behind an interface;
 * CoroutineDispatcherProvider returns the standard kotlinx Dispatchers.
 */
package rj

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface DispatcherProvider {
    fun main(): CoroutineDispatcher

    fun io(): CoroutineDispatcher

    fun default(): CoroutineDispatcher
}

class CoroutineDispatcherProvider : DispatcherProvider {
    override fun main() = Dispatchers.Main

    override fun io() = Dispatchers.IO

    override fun default() = Dispatchers.Default
}
