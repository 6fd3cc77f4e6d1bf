/*
 * Converts the host's flow settings between this typed form and the metadata JSON. toJsonObject
 * writes each field under its Metadata key, and fromJson parses a JSON string back from the same
 * key names, so a value written by one is read back by the other.
 */
package com.bravirex.sdk_components.common.models.clean.prefetch

import com.bravirex.metamap_sdk.Metadata
import com.bravirex.metamap_sdk.metadata.Environment
import com.bravirex.sdk_components.common.models.clean.Language
import org.json.JSONObject

/**
 * The host's configuration of a flow, read from the metadata JSON under the Metadata keys.
 * Without a server key the flow runs against production.
 */
data class Config(
    val identityId: String? = null,
    val buttonColor: Int? = null,
    val buttonTextColor: Int? = null,
    val regularFont: String? = null,
    val boldFont: String? = null,
    val language: Language? = null,
    val environment: Environment? = Environment.Production,
    val sdkNameSuffix: String? = null,
    val isLoggingEnabled: Boolean = false,
    val additionalData: String? = null,
) {
    /**
     * JSONObject.put with a null value removes the key, so null fields are left out rather than
     * written as JSON null, and fromJson reads those missing keys back as null.
     */
    fun toJsonObject(): JSONObject = JSONObject().apply {
        put(Metadata.KEY_IDENTITY_ID, identityId)
        put(Metadata.KEY_BUTTON_COLOR, buttonColor)
        put(Metadata.KEY_BUTTON_TEXT_COLOR, buttonTextColor)
        put(Metadata.KEY_REGULAR_FONT, regularFont)
        put(Metadata.KEY_BOLD_FONT, boldFont)
        put(Metadata.KEY_FIXED_LANGUAGE, language?.id)
        // A null environment is left out here, so fromJson falls back to passing the Production
        // value to Environment.from.
        put(Metadata.ENV_KEY, environment?.value)
        put(Metadata.KEY_SDK_TYPE, sdkNameSuffix)
        put(Metadata.KEY_SHOW_ANALYTICS_LOGS, isLoggingEnabled)
        put(KEY_ADDITIONAL_DATA, additionalData)
    }

    companion object {
        private const val KEY_ADDITIONAL_DATA = "additionalData"

        /**
         * Throws JSONException when json is not a JSON object, or when a colour key is present but
         * getInt can't turn its value into an int.
         */
        fun fromJson(json: String): Config = JSONObject(json).run {
            // optString gives an empty string for a missing key, which ifEmpty turns into null. A
            // language code must match an entry's id exactly: "fr" gives FRENCH, while "xx" or a
            // missing key gives null. A missing logging flag reads as false.
            Config(
                identityId = optString(Metadata.KEY_IDENTITY_ID).ifEmpty { null },
                buttonColor = if (has(Metadata.KEY_BUTTON_COLOR)) getInt(Metadata.KEY_BUTTON_COLOR) else null,
                buttonTextColor = if (has(Metadata.KEY_BUTTON_TEXT_COLOR)) getInt(Metadata.KEY_BUTTON_TEXT_COLOR) else null,
                regularFont = optString(Metadata.KEY_REGULAR_FONT).ifEmpty { null },
                boldFont = optString(Metadata.KEY_BOLD_FONT).ifEmpty { null },
                language = Language.values().find { it.id == optString(Metadata.KEY_FIXED_LANGUAGE) },
                environment = Environment.from(optString(Metadata.ENV_KEY, Environment.Production.value)),
                sdkNameSuffix = optString(Metadata.KEY_SDK_TYPE).ifEmpty { null },
                isLoggingEnabled = optBoolean(Metadata.KEY_SHOW_ANALYTICS_LOGS),
                additionalData = optString(KEY_ADDITIONAL_DATA).ifEmpty { null },
            )
        }
    }
}
