/*
 * Pairs a helper that picks capture-frame prompt text by document type with the ID capture screen
 * state, which holds only an optional button under the frame.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.R.string as StringResources

/**
 * Only FRONT_ID and BACK_ID get their own frame text; every other type uses the passport text, and
 * the hint is the same for all types.
 */
private fun generateInfoModel(
    documentType: DocumentType
): InfoModel = InfoModel(
    infoModelType = InfoModel.InfoModelType.DOCUMENT,
    fillTheFrameResId = when (documentType) {
        DocumentType.FRONT_ID -> StringResources.onboard_sdk_id_capture_fill_the_frame_id
        DocumentType.BACK_ID -> StringResources.onboard_sdk_id_capture_fill_the_frame_back_id
        else -> StringResources.onboard_sdk_id_capture_fill_the_frame_passport
    },
    hintResId = StringResources.onboard_sdk_id_capture_hint_photo_will_be_taken
)

/** What the ID capture screen shows. */
internal data class CaptureUiState(
    val bottomButton: BottomButton? = null,
) {
    /** The button under the capture frame. */
    enum class BottomButton { HELP, DISMISS }
}
