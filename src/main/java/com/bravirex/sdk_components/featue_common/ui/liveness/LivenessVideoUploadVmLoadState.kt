/*
 * Uploads the video for the current session and turns the response into the view model's state. A
 * missing or non-blocking error yields `LivenessVideoUploadStateLoaded`. Any other error yields
 * `LivenessVideoUploadStateError` with a translated title and subtitle.
 */
package com.bravirex.sdk_components.featue_common.ui.liveness

import videoupload.LivenessVideoUploadStateError
import videoupload.LivenessVideoUploadStateLoaded
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import app.startup.ModuleHolder
import translation.VerificationResult

internal suspend fun LivenessVideoUploadVm.loadState() {
    val response = with(sessionStore) { videoRepository.upload(sessionId(), videoPath) }
    // A `NON_BLOCKING` error becomes null here, so it takes the same branch as success.
    response.error?.takeUnless { it.type == MediaVerificationError.NON_BLOCKING }.let { error ->
        _state.value = error?.let {
            // The translation key comes from the error type's `messageKey` and the language from
            // system settings. Because the result is nullable, the title and subtitle may be null.
            val result: VerificationResult? = ModuleHolder.toolsModule.systemSettings().let { data ->
                commonRepository.translate(
                    path = it.type.messageKey,
                    language = data.language,
                    placeholder = "liveness.default"
                )
            }
            LivenessVideoUploadStateError(
                error = it,
                title = result?.title,
                subtitle = result?.subtitle
            )
        } ?: LivenessVideoUploadStateLoaded
    }
}
