package com.bravirex.sdk_components.common.models.clean.appearance_data

/**
 * The colours (colour ints) of the flow's screens, and the merchant's logo when the flow has one.
 */
data class AppearanceData(
    val primaryColor: Int,
    val mainAccentColor: Int,
    val textColor: Int,
    val titleColor: Int,
    val dividerColor: Int,
    val showPoweredBy: Boolean,
    val logoUrl: String? = null,
)
