/*
 * Supplies the ApiModule's HTTP API classes. The ApiRequestManager is made from the prefetch data
 * holder, URL manager and common info that toolsModule gives. Each API wrapper is made from its
 * HttpClient, and some wrappers also take the URL manager. The wrappers are held in lazy
 * properties, and the overrides just return them, so nothing is built until a caller first asks
 * for an API. The default lazy is synchronized, so concurrent first calls still build a single
 * instance.
 */
package com.bravirex.sdk_components.di

import android.app.Application
import com.bravirex.sdk_components.common.api.ApiService
import com.bravirex.sdk_components.common.api.SkipApi
import com.bravirex.sdk_components.common.managers.request_manager.ApiRequestManager
import com.bravirex.sdk_components.featue_common.translations.TranslationsApi
import com.bravirex.sdk_components.feature_data.document.data.remote.DocumentMetadataApi
import com.bravirex.sdk_components.feature_data.document.data.remote.DocumentPagesApi
import com.bravirex.sdk_components.feature_data.document.data.remote.DocumentUploadApi
import com.bravirex.sdk_components.feature_data.email.data.remote.EmailProcessApi
import com.bravirex.sdk_components.feature_data.esign.data.remote.ESignApi
import com.bravirex.sdk_components.feature_data.esign.data.remote.ESignDocumentsApi
import com.bravirex.sdk_components.feature_data.esign.data.remote.ESignSignatureUploadApi
import com.bravirex.sdk_components.feature_data.location.data.remote.LocationUploadApi
import com.bravirex.sdk_components.feature_data.phonevalidation.data.remote.PhoneVerificationApi
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.PrefetchApi
import com.bravirex.sdk_components.feature_data.video_liveness.data.remote.VideoLivenessApi
import com.bravirex.sdk_components.feature_data.videokyc.remote.VideoKycApi
import com.bravirex.sdk_components.feature_data.voice_liveness.data.remote.VoiceLivenessApi
import modules.ApiModule
import modules.ToolsModule
import upload.SelfieUploadApi

/**
 * Every API class shares the one client of ApiRequestManager, built on first use; each API class
 * is built once, on its first request.
 */
internal class ApiModuleImpl(
    private val application: Application,
    private val toolsModule: ToolsModule,
) : ApiModule {
    /**
     * Built when the first API class is built, because every API property reads client. Before
     * that point, no request manager or client exists.
     */
    private val requestManager by lazy {
        ApiRequestManager(toolsModule.prefetchDataHolder(), toolsModule.urlManager(), toolsModule.commonInfo())
    }
    /**
     * A getter, not a stored value, so it reads requestManager.client at the moment each API class
     * is built. That is what forces requestManager into being.
     */
    private val client get() = requestManager.client
    /**
     * Asks toolsModule for the URL manager each time it is read, which is once per API class that
     * takes it.
     */
    private val urlManager get() = toolsModule.urlManager()

    private val apiService by lazy { ApiService(client) }
    private val commonApi by lazy { SkipApi(client) }
    private val translationsApi by lazy { TranslationsApi(client) }
    private val phoneVerificationApi by lazy { PhoneVerificationApi(client) }
    /**
     * Document upload, document pages, e-sign signature upload, video liveness, voice liveness and
     * selfie are the six wrappers that also get the URL manager. The rest get only the client.
     */
    private val documentUploadApi by lazy { DocumentUploadApi(client, urlManager) }
    private val documentPagesApi by lazy { DocumentPagesApi(client, urlManager) }
    private val documentMetadataApi by lazy { DocumentMetadataApi(client) }
    private val emailVerificationApi by lazy { EmailProcessApi(client) }
    private val eSignApi by lazy { ESignApi(client) }
    private val eSignDocumentsApi by lazy { ESignDocumentsApi(client) }
    private val eSignSignatureUploadApi by lazy { ESignSignatureUploadApi(client, urlManager) }
    private val videoLivenessApi by lazy { VideoLivenessApi(client, urlManager) }
    private val voiceLivenessApi by lazy { VoiceLivenessApi(client, urlManager) }
    private val prefetchApi by lazy { PrefetchApi(client) }
    private val selfieApi by lazy { SelfieUploadApi(client, urlManager) }
    private val locationUploadApi by lazy { LocationUploadApi(client) }
    private val videoKycApi by lazy { VideoKycApi(client) }

    /**
     * Each override returns its lazy property, so the first call to an override builds that API
     * class. Later calls return the same object. commonApi() hands out the SkipApi.
     */
    override fun apiService() = apiService
    override fun commonApi() = commonApi
    override fun translationsApi() = translationsApi
    override fun phoneVerificationApi() = phoneVerificationApi
    override fun documentUploadApi() = documentUploadApi
    override fun documentPagesApi() = documentPagesApi
    override fun documentMetadataApi() = documentMetadataApi
    override fun emailVerificationApi() = emailVerificationApi
    override fun eSignApi() = eSignApi
    override fun eSignDocumentsApi() = eSignDocumentsApi
    override fun eSignSignatureUploadApi() = eSignSignatureUploadApi
    override fun videoLivenessApi() = videoLivenessApi
    override fun voiceLivenessApi() = voiceLivenessApi
    override fun prefetchApi() = prefetchApi
    override fun selfieApi() = selfieApi
    override fun locationUploadApi() = locationUploadApi
    override fun videoKycApi() = videoKycApi
}
