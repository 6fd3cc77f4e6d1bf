/*
 * Turns the socket room state into a two-value state for the start screen. load collects the web
 * step ids of the flow and then, in viewModelScope, suspends on SocketManager.roomState until a
 * matching room appears, after which it sets Ready.
 */
package com.bravirex.sdk_components.feature.start_verification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.common.managers.socket.SocketManager
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.common.models.clean.verification.WebVerificationStep
import hk.RoomState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Waits until the room has given a web container to every web step of the flow, so that the start
 * screen can describe them.
 */
internal class StartVerificationViewModel(private val socketManager: SocketManager) : ViewModel() {

    sealed class State {
        object Loading : State()
        object Ready : State()
    }

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState

    fun load(flow: VerificationFlow) {
        val webStepIds = flow.steps.filterIsInstance<WebVerificationStep>().map { it.id }
        viewModelScope.launch {
            // first suspends until one emitted room passes and then stops collecting. A flow with
            // no web steps is ready on the first Joined room, because all on an empty list is
            // true.
            socketManager.roomState.first { room ->
                room is RoomState.Joined && webStepIds.all { id -> room.webContainerConfig.any { it.stepId == id } }
            }
            mutableState.value = State.Ready
        }
    }
}
