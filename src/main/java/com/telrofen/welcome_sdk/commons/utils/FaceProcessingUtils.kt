package com.telrofen.welcome_sdk.commons.utils

object FaceProcessingUtils {

    /** Measurements of the face detection that go with the liveness statistics. */
    class DetectionData

    /** The state of the face processing that a detection listener is handed. */
    class FaceProcessingState
}
