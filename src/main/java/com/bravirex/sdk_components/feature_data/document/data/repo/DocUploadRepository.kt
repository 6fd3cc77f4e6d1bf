/*
 * Moves each document call onto dispatcher.io() and hands it to the matching API, returning that
 * API's result as is. Whole documents and single pages go through separate upload APIs, each
 * tagged with its own MediaType. Metadata goes to DocumentMetadataApi.
 */
package com.bravirex.sdk_components.feature_data.document.data.repo

import com.bravirex.sdk_components.common.models.api.request.MediaType
import com.bravirex.sdk_components.feature_data.document.data.remote.DocumentMetadataApi
import com.bravirex.sdk_components.feature_data.document.data.remote.DocumentPagesApi
import com.bravirex.sdk_components.feature_data.document.data.remote.DocumentUploadApi
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import rj.DispatcherProvider

class DocUploadRepository(
    private val dispatcher: DispatcherProvider,
    private val documentUploadApi: DocumentUploadApi,
    private val documentPagesApi: DocumentPagesApi,
    private val documentMetadataApi: DocumentMetadataApi,
) {
    suspend fun uploadDocument(verificationId: String, path: String) = withContext(dispatcher.io()) {
        documentUploadApi.upload(verificationId, MediaType.DOCUMENT, path)
    }

    suspend fun uploadPage(verificationId: String, path: String) = withContext(dispatcher.io()) {
        // Pages carry MediaType.DOCUMENT_PAGE, where whole documents carry DOCUMENT; both keep the
        // caller's verificationId.
        documentPagesApi.upload(verificationId, MediaType.DOCUMENT_PAGE, path)
    }

    suspend fun submitMetadata(verificationId: String, metadata: JsonObject) = withContext(dispatcher.io()) {
        documentMetadataApi.submitMetadata(verificationId, metadata)
    }
}
