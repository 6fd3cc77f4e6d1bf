/*
 * Base ViewModel that hands a module result to an Observer and records the hand-off in a Boolean
 * StateFlow. For results other than user cancellation or emulator detection in workflow flow type,
 * it first asks IncodeWelcome to process the workflow node. On success the result is emitted
 * before the returned node goes to the next-module bus; on failure only the result is emitted.
 */
package com.telrofen.welcome_sdk.ui

import kotlinx.coroutines.flow.MutableStateFlow
import io.reactivex.Observer as ObservableEmitter
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.FlowType
import com.telrofen.welcome_sdk.data.remote.beans.ResponseWorkflowNode
import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.ResultCode
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

abstract class BaseViewModel : ViewModel(

) {

    /**
     * Starts false and is only ever set to true, so observers see a single change once a result is
     * emitted.
     */
    private val moduleResultFlow = MutableStateFlow(false)
    val moduleResultProcessedState: StateFlow<Boolean>
        get() = moduleResultFlow

    // region incodeWelcome functions
    @VisibleForTesting
    var iwTestInstance: IncodeWelcome? = null
    /**
     * Resolved on every access, so a test instance set later still takes effect.
     */
    private val incodeWelcome: IncodeWelcome
        get() = iwTestInstance ?: IncodeWelcome.getInstance()

    private fun processWorkflow(deliverNode: (ResponseWorkflowNode) -> Unit, onFailure: () -> Unit) {
        incodeWelcome.processWorkflowNode({ responseWorkflowNode ->
            deliverNode(responseWorkflowNode)
        }, { onFailure() })
    }
    // endregion

    // region public functions

    fun <R : BaseResult> publishResult(
        emitter: ObservableEmitter<R>,
        result: R
    ) {
        // Cancelled and emulator-detected results are published directly, without workflow processing
        val cancelResultCode = result.resultCode == ResultCode.USER_CANCELLED
                || result.resultCode == ResultCode.EMULATOR_DETECTED

        if (!cancelResultCode && incodeWelcome.flowType == FlowType.WORKFLOW) {
            processWorkflow(deliverNode = { node ->
                publishResultAndCloseScreen(emitter, result)
                incodeWelcome.nextWorkflowModuleBus.onNext(node)
            }, onFailure = { publishResultAndCloseScreen(emitter, result) })
        } else {
            publishResultAndCloseScreen(emitter, result)
        }
    }

    /**
     * The flag is set only after onNext returns, so observers see true after the result was
     * delivered.
     */
    private fun <R : BaseResult> publishResultAndCloseScreen(emitter: ObservableEmitter<R>, result: R) {
        emitter.onNext(result)
        moduleResultFlow.update{true}
    }

    //endregion
}
