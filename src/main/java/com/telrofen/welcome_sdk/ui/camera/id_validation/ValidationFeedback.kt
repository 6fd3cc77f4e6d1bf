package com.telrofen.welcome_sdk.ui.camera.id_validation

/**
 * What the screen tells the user about the ID it sees: read, an icon only, or to turn the document over.
 */
enum class ValidationFeedback {
    SUCCESS,
    ICON_VISIBLE,
    ERROR_FLIP_DOCUMENT_VERTICALLY,
}
