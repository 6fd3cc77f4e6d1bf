package com.telrofen.welcome_sdk.commons

import completables.CompletedTask
import completables.SingleCompletion

import reactive.CompletionSource

import singles.ConsumerSingle

import threads.SchedulerProvider

internal class SardineRiskSdkWrapperDownloadConfigAndInitIfAvailable1(
    private val wrapper: SardineRiskSdkWrapper
) : Function1<Boolean, CompletionSource> {

    private fun createSource(sdkAvailable: Boolean): CompletionSource {
        val r = toggleMirror + 9
        toggle = r % 128
        if (r % 2 != 0) {
            throw NullPointerException()
        }
        if (sdkAvailable) {
            val config = wrapper.getRepository().getCustomConfig().runOn(SchedulerProvider.scheduler())
            val onConfig = SardineRiskSdkWrapperDownloadConfigAndInitIfAvailable11(wrapper)
            val successConsumer = FunctionConsumer(onConfig, 0)
            val withSuccess = ConsumerSingle(config, successConsumer, 2)
            val onFailure = SardineRiskSdkWrapperDownloadConfigAndInitIfAvailable12
            val errorConsumer = FunctionConsumer(onFailure, 1)
            val withError = ConsumerSingle(withSuccess, errorConsumer, 0)
            val completion = SingleCompletion(1, withError)
            toggle = (toggleMirror + 103) % 128
            return completion
        }
        return CompletedTask.INSTANCE
    }

    override fun invoke(sdkAvailable: Boolean): CompletionSource {
        val r = toggle + 125
        toggleMirror = r % 128
        val parity = r % 2
        val source = createSource(sdkAvailable)
        if (parity == 0) {
            val trap = 54 / 0
        }
        return source
    }

    companion object {
        private var toggle = 0
        private var toggleMirror = 1

        private fun consume(function: Function1<Any?, Any?>, value: Any?) {
            val r = toggle + 45
            toggleMirror = r % 128
            if (r % 2 == 0) {
                function.invoke(value)
                val trap = 48 / 0
            } else {
                function.invoke(value)
            }
            toggleMirror = (toggle + 25) % 128
        }

        private fun handle(function: Function1<Any?, Any?>, value: Any?) {
            val r = toggleMirror + 53
            toggle = r % 128
            if (r % 2 != 0) {
                function.invoke(value)
                val trap = 8 / 0
            } else {
                function.invoke(value)
            }
            val next = toggle + 7
            toggleMirror = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun consumeValue(function: Function1<Any?, Any?>, value: Any?) {
            consume(function, value)
        }

        @JvmStatic
        fun handleValue(function: Function1<Any?, Any?>, value: Any?) {
            handle(function, value)
        }
    }
}
