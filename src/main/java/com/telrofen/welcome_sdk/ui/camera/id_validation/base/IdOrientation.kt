package com.telrofen.welcome_sdk.ui.camera.id_validation.base

/** How the detected ID lies in the frame. */
enum class IdOrientation {
    PORTRAIT,
    LANDSCAPE,
}
