package com.telrofen.welcome_sdk.commons.operators

import io.reactivex.Observable
import io.reactivex.ObservableTransformer

object ObservableTransformers {

    /**
     * Lets each item through only while [resumed] last said true: an item that comes while the screen is not
     * resumed waits, in order, until it is.
     */
    fun <T> onResumeOnly(resumed: Observable<Boolean>): ObservableTransformer<T, T> =
        ObservableTransformer { upstream ->
            Observable.defer {
                val state = resumed.replay(1)
                val connection = state.connect()
                upstream.concatMap { item -> state.filter { it }.take(1).map { item } }
                    .doFinally { connection.dispose() }
            }
        }
}
