package com.bravirex.sdk_components.common.models.clean.appearance_data

/**
 * The colours (colour ints) of the flow's screens.
 */
data class AppearanceData(
    val primaryColor: Int,
    val mainAccentColor: Int,
    val textColor: Int,
    val titleColor: Int,
    val dividerColor: Int,
    val showPoweredBy: Boolean,
)
