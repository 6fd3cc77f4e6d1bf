package com.bravirex.sdk_components.common.models.clean.verification

import com.bravirex.sdk_components.common.models.clean.appearance_data.AppearanceData
import com.bravirex.sdk_components.common.models.clean.input.Input

/**
 * The steps the user goes through, in order, and their look; [inputs] are those the joined room
 * already holds.
 */
data class VerificationFlow(
    val id: String?,
    val steps: List<VerificationStep>,
    val appearanceData: AppearanceData,
    val inputs: List<Input> = emptyList(),
) {
    fun logo(): String? = appearanceData.logoUrl
}
