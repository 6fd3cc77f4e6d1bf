/*
 * Retrofit interface for five suspend endpoints under the omni path. Each call returns the raw
 * OkHttp ResponseBody, so callers parse it themselves. Every call except startOnboarding sends the
 * hardware id header.
 */
package com.telrofen.welcome_sdk.data.remote.api

import okhttp3.ResponseBody as ApiResponse
import okhttp3.RequestBody as RequestPayload

import retrofit2.http.Body as Body
import retrofit2.http.GET as GET
import retrofit2.http.Header as Header
import retrofit2.http.POST as POST

internal interface NetworkService {
    
    /**
     * Retrofit throws HttpException for non-2xx responses, so callers must catch it.
     */
    @POST("omni/start")
    suspend fun startOnboarding(
        @Body body: RequestPayload
    ): ApiResponse
    
    @GET("omni/es/documents/unsigned")
    suspend fun getUnsignedDocuments(
        @Header("X-Incode-Hardware-Id") hardwareId: String
    ): ApiResponse
    
    @GET("omni/es/documents/signed")
    suspend fun getSignedDocuments(
        @Header("X-Incode-Hardware-Id") hardwareId: String
    ): ApiResponse
    
    @POST("omni/es/generateDocumentUploadUrl")
    suspend fun generateDocumentUploadUrl(
        @Header("X-Incode-Hardware-Id") hardwareId: String
    ): ApiResponse
    
    /**
     * This is the only call besides startOnboarding that sends a body.
     */
    @POST("omni/es/process/sign")
    suspend fun signDocument(
        @Header("X-Incode-Hardware-Id") hardwareId: String,
        @Body body: RequestPayload
    ): ApiResponse
}
