package com.bravirex.sdk_components.feature_data.document.data.remote

import com.bravirex.sdk_components.common.api.MediaUploadApi
import io.ktor.client.HttpClient
import url.UrlManager

/**
 * Uploads media of its kind through MediaUploadApi.upload.
 */
class DocumentUploadApi(client: HttpClient, urlManager: UrlManager) : MediaUploadApi(client, urlManager)
