package com.bravirex.sdk_components.common.models.clean

/**
 * The kinds of failure a verification step can end with.
 */
enum class MediaVerificationError {
    OTHER,
    NON_BLOCKING,
    FATAL_LIVENESS,
    FATAL_UPLOAD,
    FATAL_VIDEO,
}
