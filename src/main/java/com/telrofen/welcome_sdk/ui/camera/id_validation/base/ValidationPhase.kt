package com.telrofen.welcome_sdk.ui.camera.id_validation.base

/**
 * What a validation screen is scanning: one side of an ID, a passport, or a document.
 */
enum class ValidationPhase {
    SCAN_ID_FRONT,
    SCAN_ID_BACK,
    SCAN_PASSPORT,
    SCAN_DOCUMENT,
}
