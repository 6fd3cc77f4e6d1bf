package com.bravirex.sdk_components.common.models.clean.verification

import com.bravirex.sdk_components.common.models.clean.appearance_data.AppearanceData

/**
 * The steps the user goes through, in order, and their look.
 */
data class VerificationFlow(
    val id: String?,
    val steps: List<VerificationStep>,
    val appearanceData: AppearanceData,
) {
    fun logo(): String? = appearanceData.logoUrl
}
