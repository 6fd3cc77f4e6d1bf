package com.telrofen.welcome_sdk.data

/** The step a template is asked for (`IncodeWelcomeRepository.getFaceTemplate`). */
enum class TemplateOrigin(val value: String) {
    APPROVAL("approval"),
}
