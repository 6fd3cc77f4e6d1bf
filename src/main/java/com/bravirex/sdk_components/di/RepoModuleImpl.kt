/*
 * Builds the SDK's data repositories from the application plus the tools, app and API modules, and
 * hands each one out through a RepoModule accessor. Every repository sits behind its own Kotlin
 * lazy delegate, so nothing is constructed until its accessor is first called, and each later call
 * returns that same instance. Most repositories get a dispatcher from appModule together with one
 * or more API services from apiModule. The document consent repository is wired to the same
 * runtime consent repo that documentConsentRuntimeRepo() returns, so the two share state whichever
 * accessor is called first.
 */
package com.bravirex.sdk_components.di

import android.app.Application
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
import modules.ApiModule
import modules.AppModule
import modules.RepoModule
import modules.ToolsModule

/**
 * The injected modules are only read inside the lazy initializers below, so constructing this
 * object makes no calls into them; each module is first used when a repository that needs it is
 * requested.
 */
internal class RepoModuleImpl(
    val application: Application,
    val toolsModule: ToolsModule,
    val appModule: AppModule,
    val apiModule: ApiModule,
) : RepoModule {
    private val translationsRepo = lazy { TranslationsRepo(apiModule.translationsApi()) }
    /**
     * Phone verification, eSign and location upload all receive toolsModule.prefetchDataHolder(),
     * so each of them is handed whatever shared object that module returns from that call.
     */
    private val phoneVerificationRepo = lazy {
        PhoneVerificationRepo(
            appModule.dispatcher(), apiModule.phoneVerificationApi(), apiModule.commonApi(),
            toolsModule.prefetchDataHolder()
        )
    }
    private val docHintRepo = lazy { DocHintRepository(appModule.dispatcher(), apiModule.commonApi()) }
    private val docUploadRepo =
        lazy {
            DocUploadRepository(
                appModule.dispatcher(),
                apiModule.documentUploadApi(),
                apiModule.documentPagesApi(),
                apiModule.documentMetadataApi()
            )
        }
    private val defaultEmailVerificationRepo = lazy {
        DefaultEmailVerificationRepository(
            appModule.netManager, apiModule.emailVerificationApi(), apiModule.commonApi()
        )
    }
    private val eSignRepo = lazy {
        ESignRepo(
            application,
            apiModule.eSignApi(),
            appModule.dispatcher(),
            apiModule.eSignDocumentsApi(),
            toolsModule.prefetchDataHolder()
        )
    }
    private val videoLivenessRepo = lazy { VideoLivenessRepo(appModule.dispatcher(), apiModule.videoLivenessApi()) }
    private val voiceLivenessRepo = lazy {
        VoiceLivenessRepo(
            appModule.dispatcher(),
            apiModule.voiceLivenessApi()
        )
    }
    /**
     * Built with no arguments; because the delegate caches it, every caller of
     * biometricRuntimeRepo() works with one in-memory instance for the life of this module.
     */
    private val biometricRuntimeRepo = lazy { BiometricRuntimeRepo() }

    /**
     * Receives the Json instance from toolsModule.parser() alongside the prefetch API, so it uses
     * that module's parser settings instead of configuring its own.
     */
    private val dataPrefetchRepo =
        lazy {
            DataPrefetchRepo(
                apiModule.prefetchApi(),
                toolsModule.parser()
            )
        }

    private val selfieRepo = lazy {
        SelfieRepo(
            appModule.dispatcher(), apiModule.selfieApi()
        )
    }

    /**
     * Exposed by documentConsentRuntimeRepo() and also injected into the consent repository below,
     * so both see one instance.
     */
    private val documentConsentRuntimeRepo = lazy { DocumentConsentRuntimeRepo() }

    private val documentConsentRepository = lazy {
        // Reading documentConsentRuntimeRepo.value here creates the runtime repo if it does not
        // exist yet; in either order of first access, both accessors end up sharing one instance.
        DocumentConsentRepository(appModule.dispatcher(), apiModule.apiService(), documentConsentRuntimeRepo.value)
    }

    private val dynamicInputRepository = lazy { DynamicInputRepository(appModule.dispatcher(), apiModule.apiService()) }

    private val locationUploadRepo = lazy {
        LocationUploadRepository(
            apiModule.locationUploadApi(),
            toolsModule.prefetchDataHolder(), appModule.dispatcher()
        )
    }

    private val locationUpdateRuntimeRepo = lazy {
        LocationUpdateRuntimeRepo()
    }

    private val videoKycRepo = lazy { VideoKYCRepo(appModule.dispatcher(), apiModule.videoKycApi()) }

    private val eSignSignatureTouchSignUploadRepo =
        lazy {
            ESignSignatureTouchSignUploadRepoImpl(
                appModule.dispatcher(),
                apiModule.eSignSignatureUploadApi()
            )
        }

    /**
     * Each accessor reads its lazy value: the default synchronized lazy runs the initializer once
     * even when the first calls are concurrent, and if a constructor throws, nothing is cached and
     * the next call tries again.
     */
    override fun eSignRepo(): ESignRepo = eSignRepo.value

    override fun biometricRuntimeRepo(): BiometricRuntimeRepo = biometricRuntimeRepo.value

    override fun docUploadRepo(): DocUploadRepository = docUploadRepo.value

    override fun translationsRepo(): TranslationsRepo = translationsRepo.value

    override fun videoLivenessRepo(): VideoLivenessRepo = videoLivenessRepo.value

    override fun documentConsentRuntimeRepo(): DocumentConsentRuntimeRepo =
        documentConsentRuntimeRepo.value

    override fun docHintRepo(): DocHintRepository = docHintRepo.value

    override fun locationUploadRepo(): LocationUploadRepository = locationUploadRepo.value

    override fun phoneVerificationRepo(): PhoneVerificationRepo = phoneVerificationRepo.value

    override fun videoKycRepo(): VideoKYCRepo = videoKycRepo.value

    override fun locationUpdateRuntimeRepo(): LocationUpdateRuntimeRepo =
        locationUpdateRuntimeRepo.value

    override fun selfieRepo(): SelfieRepo = selfieRepo.value

    override fun defaultEmailVerificationRepo(): DefaultEmailVerificationRepository =
        defaultEmailVerificationRepo.value

    override fun dataPrefetchRepo(): DataPrefetchRepo = dataPrefetchRepo.value

    override fun voiceLivenessRepo(): VoiceLivenessRepo = voiceLivenessRepo.value

    override fun eSignSignatureTouchSignUploadRepo(): ESignSignatureTouchSignUploadRepoImpl =
        eSignSignatureTouchSignUploadRepo.value

    override fun documentConsentRepository(): DocumentConsentRepository = documentConsentRepository.value

    override fun dynamicInputRepository(): DynamicInputRepository = dynamicInputRepository.value
}
