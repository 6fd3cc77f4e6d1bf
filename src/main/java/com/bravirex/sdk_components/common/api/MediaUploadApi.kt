/*
 * Sends one media file of a verification to the service as a multipart form. upload reads the
 * whole file at mediaPath and posts it with the verification id and the media type's constant name
 * to that type's path. It then decodes the answer as an UploadResponse, all inside ApiResult.of.
 * The class is open and its client and urlManager are protected, so subclasses can reach them.
 */
package com.bravirex.sdk_components.common.api

import com.bravirex.sdk_components.common.models.api.request.MediaType
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import java.io.File
import response.UploadResponse
import result.ApiResult
import url.UrlManager

/**
 * Uploads a media file of a verification, as a multipart form, to the path of its media type.
 */
open class MediaUploadApi(
    protected val client: HttpClient,
    protected val urlManager: UrlManager,
) {
    /**
     * The request path is mediaType.path, a relative path such as "video-liveness" for
     * VIDEO_LIVENESS, resolved against whatever base the client carries. The mediaType field sends
     * the enum name, for example VIDEO_LIVENESS.
     */
    suspend fun upload(
        verificationId: String,
        mediaType: MediaType,
        mediaPath: String,
    ): ApiResult<UploadResponse> = ApiResult.of {
        val file = File(mediaPath)
        client.submitFormWithBinaryData(mediaType.path, formData {
            append("verificationId", verificationId)
            append("mediaType", mediaType.name)
            // readBytes loads the whole file into memory at once, so a long video is held in full
            // during the upload. A missing file throws here, inside ApiResult.of.
            append("media", file.readBytes(), Headers.build {
                // Only file.name, without its directory, goes into the part's filename.
                append(HttpHeaders.ContentDisposition, "filename=\"${file.name}\"")
            })
        }).body()
    }
}
