/*
 * Declares one accessor for each REST API the flow's features call, from the shared service and
 * translations to the document, e-signature, liveness, location and video KYC APIs. Callers get
 * each API object from an implementation of this interface instead of building it. The
 * implementation therefore decides how the objects are created and shared.
 */
package modules

import com.bravirex.sdk_components.common.api.ApiService
import com.bravirex.sdk_components.common.api.SkipApi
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
import upload.SelfieUploadApi

/**
 * The REST API classes of the flow, all on one HTTP client.
 */
interface ApiModule {
    fun apiService(): ApiService

    /**
     * Named commonApi but typed SkipApi, so it can be found by either name.
     */
    fun commonApi(): SkipApi

    fun translationsApi(): TranslationsApi

    fun phoneVerificationApi(): PhoneVerificationApi

    fun documentUploadApi(): DocumentUploadApi

    fun documentPagesApi(): DocumentPagesApi

    fun documentMetadataApi(): DocumentMetadataApi

    /**
     * Named for email verification; its type is EmailProcessApi.
     */
    fun emailVerificationApi(): EmailProcessApi

    fun eSignApi(): ESignApi

    fun eSignDocumentsApi(): ESignDocumentsApi

    fun eSignSignatureUploadApi(): ESignSignatureUploadApi

    fun videoLivenessApi(): VideoLivenessApi

    fun voiceLivenessApi(): VoiceLivenessApi

    fun prefetchApi(): PrefetchApi

    /**
     * Unlike the other API types, SelfieUploadApi comes from the upload package.
     */
    fun selfieApi(): SelfieUploadApi

    fun locationUploadApi(): LocationUploadApi

    fun videoKycApi(): VideoKycApi
}
