package dispatch

import com.telrofen.welcome_sdk.commons.SardineRiskSdkWrapper
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

/** A Kotlin function handed to Rx as a Function (lambda 1: the risk SDK wrapper calls it for the value). */
class IndexedFunction(private val function: Function1<*, *>, private val index: Int) : Function<Any, CompletableSource> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): CompletableSource =
        SardineRiskSdkWrapper.callFunction(function as Function1<Any?, Any?>, value) as CompletableSource
}
