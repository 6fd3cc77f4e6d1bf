/*
 * Declares the review-photo screen's view, a bare BaseView, and a presenter that gives and deletes
 * a document type's image file and sends events.
 */
package com.telrofen.welcome_sdk.ui.camera.review_photo

import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseView
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import java.io.File

interface ReviewPhotoContract {

    interface View : BaseView

    interface Presenter {
        /**
         * The image files are looked up and removed per document type.
         */
        fun deleteTempFiles(type: DocumentType)
        fun getImageFile(type: DocumentType): File
        fun sendEvent(event: Event, module: Modules, screenName: ScreenName)
    }
}
