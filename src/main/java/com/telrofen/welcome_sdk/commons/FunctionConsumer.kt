package com.telrofen.welcome_sdk.commons

import io.reactivex.functions.Consumer

/**
 * A Kotlin function handed to Rx as a Consumer: lambda 0 consumes a value, lambda 1 handles an error
 * (the risk SDK wrapper's configuration download).
 */
internal class FunctionConsumer(private val function: Function1<*, *>, private val index: Int) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        if (index == 0) {
            SardineRiskSdkWrapperDownloadConfigAndInitIfAvailable1.consumeValue(function as Function1<Any?, Any?>, value)
        } else {
            SardineRiskSdkWrapperDownloadConfigAndInitIfAvailable1.handleValue(function as Function1<Any?, Any?>, value)
        }
    }
}
