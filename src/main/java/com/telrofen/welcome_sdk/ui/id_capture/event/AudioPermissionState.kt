package com.telrofen.welcome_sdk.ui.id_capture.event

/** Where the microphone permission that the ID capture's recording asks for stands. */
enum class AudioPermissionState {
    PENDING,
    GRANTED,
    DENIED,
}
