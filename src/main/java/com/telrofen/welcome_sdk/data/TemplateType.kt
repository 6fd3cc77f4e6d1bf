package com.telrofen.welcome_sdk.data

/** The kind of template asked of the server (`IncodeWelcomeRepository.getFaceTemplate`). */
enum class TemplateType(val value: String) {
    FACE("face"),
}
