package com.telrofen.welcome_sdk.ui.camera.id_validation.base

import java.util.Locale

/**
 * What a capture screen takes a picture of; each kind keeps its image under its own file name.
 */
enum class DocumentType {
    FRONT_ID,
    BACK_ID,
    PASSPORT,
    ID_CARD,
    ID_CARD_BACK,
    ADDRESS_STATEMENT,
    MEDICAL_DOC,
    OTHER_DOCUMENT_1,
    OTHER_DOCUMENT_2,
    OTHER_DOCUMENT_3;

    val imageFilename: String
        get() = name.lowercase(Locale.ROOT) + ".jpg"

    // The picture with its corners rounded, as the review screen shows it
    val roundedImageFilename: String
        get() = name.lowercase(Locale.ROOT) + "_rounded.jpg"
}
