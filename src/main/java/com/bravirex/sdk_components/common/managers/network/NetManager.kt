package com.bravirex.sdk_components.common.managers.network

import com.bravirex.sdk_components.common.managers.socket.SocketManager
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import errorhandling.ErrorStrategy
import kotlinx.coroutines.CancellationException
import prefetch.SharedLock
import result.Result2

/**
 * Runs the REST call of a step and turns its failure into the step's error, by the step's
 * strategy.
 */
class NetManager(
    private val socketManager: SocketManager,
    private val prefetchDataHolder: SharedLock,
) {
    suspend fun <T> execute(
        verificationType: VerificationType,
        errorStrategy: ErrorStrategy,
        inputId: String? = null,
        isFinalStep: Boolean = false,
        isSkipping: Boolean = false,
        call: suspend () -> T,
    ): Result2<T> = try {
        Result2.Success(call())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result2.Failure(errorStrategy.map(e))
    }
}
