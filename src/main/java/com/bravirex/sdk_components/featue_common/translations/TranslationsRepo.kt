package com.bravirex.sdk_components.featue_common.translations

/**
 * The flow's texts, as the service has them for a language.
 */
class TranslationsRepo(private val translationsApi: TranslationsApi) {
    suspend fun translations(language: String) = translationsApi.translations(language)
}
