package com.bravirex.sdk_components.featue_common.translations

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import translation.VerificationResult

/**
 * The flow's texts, as the service has them for a language.
 */
class TranslationsRepo(private val translationsApi: TranslationsApi) {
    suspend fun translations(language: String) = translationsApi.translations(language)

    /**
     * The title and subtitle the language's texts hold under [path] (keys joined by dots), or under
     * [placeholder] when [path] has none; null when neither has them or the texts can't be had.
     */
    suspend fun translate(path: String, language: String, placeholder: String): VerificationResult? {
        val texts = translations(language).data ?: return null
        return (texts.find(path) ?: texts.find(placeholder))?.let {
            VerificationResult((it["title"] as? JsonPrimitive)?.contentOrNull, (it["subtitle"] as? JsonPrimitive)?.contentOrNull)
        }
    }

    private fun JsonObject.find(path: String) =
        path.split('.').fold<String, JsonElement?>(this) { node, key -> (node as? JsonObject)?.get(key) } as? JsonObject
}
