package com.telrofen.welcome_sdk.data.remote.beans

/** How an image was taken: by the automatic capture or by the user's button. */
enum class CaptureType {
    AUTO,
    MANUAL,
}
