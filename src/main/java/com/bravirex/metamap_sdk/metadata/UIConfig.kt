package com.bravirex.metamap_sdk.metadata

import androidx.annotation.Keep
import com.bravirex.sdk_components.common.models.clean.Language

/**
 * The host's look of the flow, written into the metadata by Metadata.Builder.uiConfig.
 */
@Keep
data class UIConfig(
    val buttonColor: Int,
    val buttonTextColor: Int,
    val fontConfig: FontConfig? = null,
    val fixedLanguage: Language? = null,
)

@Keep
data class FontConfig(
    val regularFontName: String? = null,
    val boldFontName: String? = null,
)
