package com.telrofen.welcome_sdk.data.remote.api

import hl.Q_2 as ApiResponse
import hl.K_2 as RequestPayload

import hm.a_2 as Body
import hm.f_2 as GET
import hm.i_2 as Header
import hm.o as POST

internal interface NetworkService {
    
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
    
    @POST("omni/es/process/sign")
    suspend fun signDocument(
        @Header("X-Incode-Hardware-Id") hardwareId: String,
        @Body body: RequestPayload
    ): ApiResponse
}
