package com.bravirex.sdk_components.common.models.clean

/**
 * The languages the SDK has texts for; [id] is the language code.
 */
enum class Language(val id: String) {
    ENGLISH("en"),
    FRENCH("fr"),
    GERMAN("de"),
    ITALIAN("it"),
    POLISH("pl"),
    PORTUGUESE("pt"),
    RUSSIAN("ru"),
    SPANISH("es"),
    THAI("th"),
    TURKISH("tr");

    fun code(): String = id
}
