/*
 * Holds the flow configuration as a Config and exposes it as JSON. Builder collects values into
 * two JSON objects: keys listed in configKeys go to the configuration and every other key goes to
 * additional data. build parses the configuration JSON into a Config and stores the additional
 * data on it as one JSON string. The companion's extension functions convert between a Metadata
 * and a JSON string through Config.
 */
package com.bravirex.metamap_sdk

import androidx.annotation.Keep
import com.bravirex.metamap_sdk.metadata.UIConfig
import com.bravirex.sdk_components.common.models.clean.prefetch.Config
import org.json.JSONException
import org.json.JSONObject

@Keep
class Metadata(internal val config: Config) {
    /**
     * Computed from config on first access and cached after that.
     */
    val dataJson: JSONObject by lazy { config.toJsonObject() }

    operator fun <T> get(key: String): T {
        // The cast is unchecked, so a wrong T is not caught here and fails where the result is
        // used; a missing key makes JSONObject.get throw JSONException.
        return dataJson[key] as T
    }

    @Keep
    class Builder() {
        private val metadataJson = JSONObject()
        private val additionalDataJson = JSONObject()

        fun identityId(identityId: String): Builder {
            metadataJson.put(KEY_IDENTITY_ID, identityId)
            additionalDataJson.put(KEY_IDENTITY_ID, identityId)
            return this
        }

        fun uiConfig(uiConfig: UIConfig): Builder {
            metadataJson.put(KEY_BUTTON_TEXT_COLOR, uiConfig.buttonTextColor)
            metadataJson.put(KEY_BUTTON_COLOR, uiConfig.buttonColor)
            // JSONObject.put with a null value removes the key, so a null fontConfig clears any
            // font set earlier instead of storing null.
            metadataJson.put(KEY_REGULAR_FONT, uiConfig.fontConfig?.regularFontName)
            metadataJson.put(KEY_BOLD_FONT, uiConfig.fontConfig?.boldFontName)

            // Unlike the fonts, a null fixedLanguage leaves any earlier value in place.
            uiConfig.fixedLanguage?.let { each ->
                metadataJson.put(KEY_FIXED_LANGUAGE, each.id)
            }

            return this
        }

        fun additionalData(key: String, value: Any): Builder {
            // Known config keys go to the SDK configuration, anything else to the additional data
            if (configKeys.contains(key)) {
                // The identity id is also forwarded with the additional data
                if (key == KEY_IDENTITY_ID) {
                    additionalDataJson.put(key, value)
                }

                // A later call with the same key overwrites the earlier value, including values
                // set by identityId or uiConfig.
                metadataJson.put(key, value)
            } else {
                additionalDataJson.put(key, value)
            }

            return this
        }

        fun with(key: String, value: Any) = additionalData(key, value)

        @Throws(JSONException::class)
        fun build(): Metadata {
            // Only metadataJson goes through Config.fromJson; additional data is attached
            // afterwards as a single JSON string, for example {"identityId":"abc","age":3}.
            return Metadata(
                Config.fromJson(metadataJson.toString()).copy(
                    additionalData = additionalDataJson.toString()
                )
            )
        }
    }

    companion object {
        const val ENV_KEY = "MetaMapServer"
        const val KEY_SDK_TYPE = "sdkType"
        const val KEY_IDENTITY_ID = "identityId"
        const val KEY_SHOW_ANALYTICS_LOGS = "showAnalyticsLogs"
        const val KEY_FIXED_LANGUAGE = "fixedLanguage"
        const val KEY_BUTTON_COLOR = "buttonColor"
        const val KEY_BUTTON_TEXT_COLOR = "buttonTextColor"
        const val KEY_REGULAR_FONT = "regularFont"
        const val KEY_BOLD_FONT = "boldFont"

        /**
         * Drives the routing in additionalData: adding a key here moves it from additional data
         * into the JSON that Config.fromJson reads.
         */
        val configKeys: List<String> = listOf(
            ENV_KEY,
            KEY_SDK_TYPE,
            KEY_IDENTITY_ID,
            KEY_SHOW_ANALYTICS_LOGS,
            KEY_FIXED_LANGUAGE,
            KEY_BUTTON_COLOR,
            KEY_BUTTON_TEXT_COLOR,
            KEY_REGULAR_FONT,
            KEY_BOLD_FONT
        )

        @JvmStatic
        fun String.fromJson(): Metadata = Config.fromJson(this).let(::Metadata)

        @JvmStatic
        fun Metadata.toJson(): String = dataJson.toString()
    }
}
