package com.bravirex.sdk_components.common.models.clean.verification

/**
 * The kinds of recording a liveness step makes.
 */
enum class BiometryType {
    SELFIE_VIDEO,
}
