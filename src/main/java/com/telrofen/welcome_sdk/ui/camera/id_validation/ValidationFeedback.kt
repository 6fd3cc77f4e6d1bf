package com.telrofen.welcome_sdk.ui.camera.id_validation

import com.telrofen.welcome_sdk.R

/**
 * What the screen tells the user about the ID it sees: read, an icon only, or to turn the document over; with its
 * message and icon, whether a later feedback may replace it ([isCancelable]), and whether it stays
 * ([isPersistent]) or goes after [delayMillis].
 */
enum class ValidationFeedback(
    val messageResId: Int,
    val drawableResId: Int,
    val isCancelable: Boolean,
    val isPersistent: Boolean,
    val delayMillis: Int,
) {
    SUCCESS(R.string.onboard_sdk_video_selfie_id_read, R.drawable.onboard_sdk_ic_capture_success, true, false, 1500),
    ICON_VISIBLE(R.string.onboard_sdk_video_selfie_id_hold_still, R.drawable.onboard_sdk_ic_face_capture, true, false, 1500),
    ERROR_FLIP_DOCUMENT_VERTICALLY(R.string.onboard_sdk_video_selfie_id_flip, R.drawable.onboard_sdk_ic_capture_error, false, false, 3000),
}
