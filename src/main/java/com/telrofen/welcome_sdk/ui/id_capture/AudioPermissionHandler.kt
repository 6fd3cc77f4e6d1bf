/*
 * Exposes audio permission status as a StateFlow, plus a way to request the permission.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.ui.id_capture.event.AudioPermissionState
import kotlinx.coroutines.flow.StateFlow

interface AudioPermissionHandler {
    val state: StateFlow<AudioPermissionState>

    fun requestPermission()

    /**
     * Reads the flow's current value, so any state other than GRANTED gives false.
     */
    fun isGranted(): Boolean = state.value == AudioPermissionState.GRANTED
}
