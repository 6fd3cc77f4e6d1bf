/*
 * Turns a failure from ID capture into a throwable carrying the string resources and bottom button
 * the screen shows. The companion's from picks one of three shapes: upload errors get a subtitle
 * matched to their kind by toMessageRes, connectivity failures get a no-internet subtitle, and
 * anything else gets the unknown server error subtitle. Each shape keeps the original throwable as
 * its cause.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.R.string as StringResources

internal class IdCapturePresentableError(
    override val cause: Throwable?,
    val title: Int = StringResources.onboard_sdk_id_capture_error_title,
    val subtitle: Int,
    val actionButton: CaptureUiState.BottomButton = CaptureUiState.BottomButton.HELP,
) : Throwable() {
    companion object {

        /**
         * Creates an IdCapturePresentableError from the given throwable.
         */
        fun from(
            throwable: Throwable,
        ) = if (throwable is IdCaptureUploadError) {
            // Title and button stay at their defaults, the ID capture error title and HELP.
            IdCapturePresentableError(
                throwable,
                subtitle = toMessageRes(throwable as IdCaptureUploadError),
            )
        } else if (throwable.isNoConnectivityException()) {
            // Only this branch swaps HELP for DISMISS; upload errors are tested first, so they
            // never reach it.
            IdCapturePresentableError(
                cause = throwable,
                subtitle = StringResources.onboard_sdk_no_internet_connection,
                actionButton = CaptureUiState.BottomButton.DISMISS,
            )
        } else {
            IdCapturePresentableError(
                throwable,
                subtitle = StringResources.onboard_sdk_unknown_server_error,
            )
        }

        /**
         * The when has no else branch, so it must name every IdCaptureUploadError subtype;
         * RetryCountLimit reuses the generic server error text.
         */
        private fun toMessageRes(
            error: IdCaptureUploadError,
        ): Int = when (error) {
            is IdCaptureUploadError.Glare -> StringResources.onboard_sdk_id_capture_error_glare
            is IdCaptureUploadError.Blur -> StringResources.onboard_sdk_id_capture_error_blur
            is IdCaptureUploadError.NoDocumentDetected -> StringResources.onboard_sdk_id_capture_error_missing_document
            is IdCaptureUploadError.WrongSide -> StringResources.onboard_sdk_id_capture_error_side
            is IdCaptureUploadError.UnacceptableId -> StringResources.onboard_sdk_id_capture_error_unacceptable
            is IdCaptureUploadError.Shadow -> StringResources.onboard_sdk_id_capture_error_shadow
            is IdCaptureUploadError.Readability -> StringResources.onboard_sdk_id_capture_error_readability
            is IdCaptureUploadError.RetryCountLimit -> StringResources.onboard_sdk_unknown_server_error
        }
    }
}
