/*
 * Serializable model pairing a name with a biometry type, both plain strings.
 */
package com.bravirex.sdk_components.analytics.events.verification.models

import kotlinx.serialization.Serializable

@Serializable
internal class BiometricVerificationData(
    private val name: String,
    private val biometryType: String,
)
