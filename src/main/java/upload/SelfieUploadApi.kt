/*
 * Uploads a selfie image for a verification by passing its file path to the inherited
 * MediaUploadApi upload with media type SELFIE, and returns that call's ApiResult wrapping an
 * UploadResponse.
 */
package upload

import com.bravirex.sdk_components.common.api.MediaUploadApi
import com.bravirex.sdk_components.common.models.api.request.MediaType

import result.ApiResult

import io.ktor.client.HttpClient

import response.UploadResponse

import url.UrlManager

class SelfieUploadApi(client: HttpClient, urlManager: UrlManager) :
    MediaUploadApi(
        client = client,
        urlManager = urlManager,
    ) {
    suspend fun uploadSelfie(
        verificationId: String,
        selfieImagePath: String,
    ): ApiResult<UploadResponse> {
        return upload(
            verificationId = verificationId,
            mediaType = MediaType.SELFIE,
            mediaPath = selfieImagePath
        )
    }
}
