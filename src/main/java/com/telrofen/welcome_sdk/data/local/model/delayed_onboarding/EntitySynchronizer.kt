package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Sends one stored module to the server ([syncFunction]) and stores the answer ([saveFunction]).
 */
interface EntitySynchronizer<T> {
    val isSynced: Boolean

    fun syncFunction(): Single<out T>

    fun saveFunction(result: T): Completable

    /** Sends and stores the module unless it is synced already. */
    fun sync(): Completable =
        if (isSynced) Completable.complete() else syncFunction().flatMapCompletable { saveFunction(it) }
}
