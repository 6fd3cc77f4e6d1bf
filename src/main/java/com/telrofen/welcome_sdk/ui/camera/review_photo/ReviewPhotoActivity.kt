package com.telrofen.welcome_sdk.ui.camera.review_photo

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType

/**
 * Shows the picture just taken of a document so the user keeps it (RESULT_OK, the capture goes on to upload) or
 * takes it again (RESULT_CANCELED, the picture is deleted).
 */
class ReviewPhotoActivity : BaseActivity(), ReviewPhotoContract.View {

    lateinit var presenter: ReviewPhotoPresenter
    private lateinit var documentType: DocumentType

    override val screenName: ScreenName
        get() = ScreenName.VALIDATION

    override val module: Modules
        get() = if (documentType == DocumentType.FRONT_ID || documentType == DocumentType.BACK_ID || documentType == DocumentType.PASSPORT) {
            Modules.ID
        } else {
            Modules.DOCUMENT_CAPTURE
        }

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        setContentView(R.layout.onboard_sdk_activity_review_photo)
        documentType = intent.getSerializableExtra(EXTRA_DOCUMENT_TYPE) as DocumentType
        presenter = ReviewPhotoPresenter_Factory.newInstance(repo)
        requireViewById<ImageView>(R.id.photo)
            .setImageBitmap(BitmapFactory.decodeFile(presenter.getImageFile(documentType).path))
        requireViewById<View>(R.id.continueButton).setOnClickListener {
            presenter.sendEvent(Event.CONTINUE, module, screenName)
            setResult(Activity.RESULT_OK)
            finish()
        }
        requireViewById<View>(R.id.retakeButton).setOnClickListener {
            presenter.deleteTempFiles(documentType)
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    companion object {
        const val REQUEST_CODE = 7302
        const val EXTRA_DOCUMENT_TYPE = "documentType"

        fun startForResult(activity: Activity, documentType: DocumentType) {
            activity.startActivityForResult(
                Intent(activity, ReviewPhotoActivity::class.java).putExtra(EXTRA_DOCUMENT_TYPE, documentType),
                REQUEST_CODE
            )
        }
    }
}
