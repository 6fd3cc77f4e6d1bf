package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

/** The video selfie cannot record: a permission it needs was refused. */
open class PermissionsDeniedException : Exception()

/** The camera permission was refused. */
class CameraPermissionDeniedException : PermissionsDeniedException()

/** The microphone permission was refused. */
class MicrophonePermissionDeniedException : PermissionsDeniedException()

/** Recording the screen was refused. */
class ScreenRecordingPermissionDeniedException : PermissionsDeniedException()
