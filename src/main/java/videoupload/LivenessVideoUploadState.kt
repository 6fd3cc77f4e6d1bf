package videoupload

import com.bravirex.sdk_components.common.models.clean.verification.VerificationError

/**
 * Where the upload of a liveness video stands.
 */
sealed interface LivenessVideoUploadState

object LivenessVideoUploadStateLoading : LivenessVideoUploadState

object LivenessVideoUploadStateLoaded : LivenessVideoUploadState

/**
 * The service refused the video; [title] and [subtitle] are its texts for [error], when it has them.
 */
data class LivenessVideoUploadStateError(
    val error: VerificationError,
    val title: String?,
    val subtitle: String?,
) : LivenessVideoUploadState
