/*
 * Declares one accessor per repository the verification steps use: document upload, hints, consent
 * and dynamic input, e-sign, selfie, video and voice liveness, video KYC, phone and email checks,
 * location and prefetch. Most return the data or domain repository types that wrap the REST calls.
 * The runtime repositories hold in-memory state of the running flow instead. Implementations
 * decide whether each call builds a new object or returns a shared one.
 */
package modules

import com.bravirex.sdk_components.featue_common.translations.TranslationsRepo
import com.bravirex.sdk_components.feature_data.document.data.repo.DocHintRepository
import com.bravirex.sdk_components.feature_data.document.data.repo.DocUploadRepository
import com.bravirex.sdk_components.feature_data.document.data.repo.DocumentConsentRepository
import com.bravirex.sdk_components.feature_data.document.data.repo.DynamicInputRepository
import com.bravirex.sdk_components.feature_data.email.data.repo.DefaultEmailVerificationRepository
import com.bravirex.sdk_components.feature_data.esign.data.repo.ESignRepo
import com.bravirex.sdk_components.feature_data.esign.data.repo.ESignSignatureTouchSignUploadRepoImpl
import com.bravirex.sdk_components.feature_data.location.domain.repo.LocationUploadRepository
import com.bravirex.sdk_components.feature_data.phonevalidation.data.repo.PhoneVerificationRepo
import com.bravirex.sdk_components.feature_data.prefetch.data.repo.DataPrefetchRepo
import com.bravirex.sdk_components.feature_data.selfie.data.repo.SelfieRepo
import com.bravirex.sdk_components.feature_data.video_liveness.data.repo.VideoLivenessRepo
import com.bravirex.sdk_components.feature_data.videokyc.repo.VideoKYCRepo
import com.bravirex.sdk_components.feature_data.voice_liveness.data.repo.VoiceLivenessRepo
import location.LocationUpdateRuntimeRepo
import repo.BiometricRuntimeRepo
import repo.DocumentConsentRuntimeRepo

/**
 * The repositories of the flow; each wraps its API classes.
 */
internal interface RepoModule {
    fun eSignRepo(): ESignRepo
    fun biometricRuntimeRepo(): BiometricRuntimeRepo
    fun docUploadRepo(): DocUploadRepository
    fun translationsRepo(): TranslationsRepo
    fun videoLivenessRepo(): VideoLivenessRepo
    /**
     * DocumentConsentRuntimeRepo keeps consentDetails in a field, so a screen sees what another
     * screen stored only if both got the same instance from this accessor.
     */
    fun documentConsentRuntimeRepo(): DocumentConsentRuntimeRepo
    fun docHintRepo(): DocHintRepository
    fun locationUploadRepo(): LocationUploadRepository
    fun phoneVerificationRepo(): PhoneVerificationRepo
    fun videoKycRepo(): VideoKYCRepo
    fun locationUpdateRuntimeRepo(): LocationUpdateRuntimeRepo
    fun selfieRepo(): SelfieRepo
    fun defaultEmailVerificationRepo(): DefaultEmailVerificationRepository
    fun dataPrefetchRepo(): DataPrefetchRepo
    fun voiceLivenessRepo(): VoiceLivenessRepo
    /**
     * Returns the concrete implementation class rather than an interface type.
     */
    fun eSignSignatureTouchSignUploadRepo(): ESignSignatureTouchSignUploadRepoImpl
    fun documentConsentRepository(): DocumentConsentRepository
    fun dynamicInputRepository(): DynamicInputRepository
}
