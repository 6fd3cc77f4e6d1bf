/*
 * Holds the title text resource and progress value for a document-analysis display.
 */
package com.telrofen.welcome_sdk.ui.id_capture

internal data class AnalyzingDocumentModel(
    val titleResId: Int,
    val progress: Float
)
