package response

import kotlinx.serialization.Serializable

/**
 * The service's receipt for an uploaded file.
 */
@Serializable
data class UploadResponse(
    val id: String,
    val verificationId: String,
    val mediaType: String,
    val size: Long,
)
