package com.telrofen.welcome_sdk.data.remote

/** State of one call of [CoroutinesRemoteDataSource]: started, answered, or failed. */
sealed class NetworkCallState<out T> {
    object Loading : NetworkCallState<Nothing>()

    data class Success<T>(val data: T) : NetworkCallState<T>()

    data class Error(val exception: Exception) : NetworkCallState<Nothing>()
}
