package com.telrofen.welcome_sdk.commons.utils

import android.content.Intent
import android.net.Uri
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType

/** The extras that a capture screen is started with: the kind of document and an image already taken. */
object IntentUtils {

    const val EXTRA_DOCUMENT_TYPE = "documentType"
    const val EXTRA_IMAGE_URI = "imageUri"

    @JvmStatic
    fun getUriExtra(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_IMAGE_URI)

    @JvmStatic
    fun getDocumentType(intent: Intent): DocumentType = intent.getSerializableExtra(EXTRA_DOCUMENT_TYPE) as DocumentType
}
