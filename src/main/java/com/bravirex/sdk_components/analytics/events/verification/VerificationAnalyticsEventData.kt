/*
 * Serializable payload for a verification event: required document names, a biometry type, and
 * state and step as raw JSON.
 */
package com.bravirex.sdk_components.analytics.events.verification

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * requiredDocumentsCount is passed in on its own; nothing here computes it from requiredDocuments.
 */
@Serializable
internal class VerificationAnalyticsEventData(
    private val requiredDocuments: List<String>,
    private val verificationState: JsonElement,
    private val verificationStep: JsonElement,
    private val requiredDocumentsCount: Int,
    private val biometryType: String
)
