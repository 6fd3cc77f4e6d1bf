package com.telrofen.welcome_sdk.data.remote.beans

/** The ID side a zoomed frame was taken from. */
enum class ZoomFrameSource {
    FRONT,
    BACK,
}
