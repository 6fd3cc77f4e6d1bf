/*
 * Backs the photo review screen: it finds the rounded image for a document type, deletes temporary
 * image files for some types, and sends analytics events tagged with the screen name. Every path
 * resolves against the repository's images directory, so the presenter keeps no state beyond the
 * repository.
 */
package com.telrofen.welcome_sdk.ui.camera.review_photo

import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.commons.utils.FileUtils
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.EventValues
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import java.io.File
import java.util.HashMap

class ReviewPhotoPresenter(private val repository: IncodeWelcomeRepository) : ReviewPhotoContract.Presenter {
    override fun deleteTempFiles(type: DocumentType) {
        when(type) {
            // Only these five types have their imageFilename deleted; any other type leaves the
            // directory unchanged.
            DocumentType.ADDRESS_STATEMENT, DocumentType.MEDICAL_DOC,
            DocumentType.OTHER_DOCUMENT_1, DocumentType.OTHER_DOCUMENT_2,
            DocumentType.OTHER_DOCUMENT_3-> {
                FileUtils.delete(repository.getImagesDirectory(), type.imageFilename)
            }
            else -> {
                // nothing to delete for other document types
            }
        }

    }

    override fun getImageFile(type: DocumentType): File {
        // resolves the rounded image file inside the images directory
        return File(repository.getImagesDirectory(), type.roundedImageFilename)
    }

    override fun sendEvent(event: Event, module: Modules, screenName: ScreenName) {
        // The screen name is logged by its enum constant name, so ScreenName.QR_TUTORIAL is logged
        // as the string QR_TUTORIAL.
        val logParams = HashMap<String, Any>().apply {
            put(EventValues.SCREEN_NAME.getValue(), screenName.name)
        }
        EventUtils.sendEvent(repository, event, module, logParams)
    }

}
