/*
 * Turns a backend workflow node into the SDK module object that runs that step, or returns null
 * when the step's type name is not recognised. toModule and several helpers reach their targets
 * through dispatch, which works out a selector from its first two integer keys and passes the
 * argument array to one of four handlers: the type-name switch, the ID-type resolver, or the
 * user-consent or email builder. Each per-module builder first gets a WorkflowModuleConfiguration
 * from ResponseWorkflowNode.CameraFacing for the node, copies its fields into that module's
 * Builder and then builds. When that call returns null, the builder's own defaults stand. The
 * object holds no state, so its methods can be called in any order.
 */
package com.telrofen.welcome_sdk.modules.mappers

import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.data.remote.beans.IdRank
import com.telrofen.welcome_sdk.data.remote.beans.ResponseWorkflowNode
import com.telrofen.welcome_sdk.data.remote.beans.WorkflowModuleConfiguration
import com.telrofen.welcome_sdk.modules.AES
import com.telrofen.welcome_sdk.modules.Antifraud
import com.telrofen.welcome_sdk.modules.BaseModule
import com.telrofen.welcome_sdk.modules.Conference
import com.telrofen.welcome_sdk.modules.CurpValidation
import com.telrofen.welcome_sdk.modules.CustomWatchlist
import com.telrofen.welcome_sdk.modules.DocumentScan
import com.telrofen.welcome_sdk.modules.DynamicForms
import com.telrofen.welcome_sdk.modules.EKYB
import com.telrofen.welcome_sdk.modules.EKYC
import com.telrofen.welcome_sdk.modules.Email
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.modules.Geolocation
import com.telrofen.welcome_sdk.modules.GlobalWatchlist
import com.telrofen.welcome_sdk.modules.GovernmentValidation
import com.telrofen.welcome_sdk.modules.IdInfo
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.MachineLearningConsent
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.modules.Name
import com.telrofen.welcome_sdk.modules.NfcScan
import com.telrofen.welcome_sdk.modules.Phone
import com.telrofen.welcome_sdk.modules.ProcessId
import com.telrofen.welcome_sdk.modules.SelfieScan
import com.telrofen.welcome_sdk.modules.Signature
import com.telrofen.welcome_sdk.modules.UserConsent
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType

object WorkflowMapper {
    // Routes to a builder by a selector derived from the keys.
    @JvmStatic
    fun dispatch(os: Array<Any?>, i: Int, i1: Int, i2: Int): Any? {
        val i3 = i.inv()
        val i4 = i1 or i2
        // For every Int input the bitwise terms cancel, so i5 equals i + i1 with Int wraparound
        // and i2 has no effect. For example, toModule's keys give 596448548 + (-596448545) = 3 and
        // idTypeOf's keys give -1521936035 + 1521936037 = 2.
        val i5 = ((i3 or i4) * 465) + (((i1 or (i2 or i3).inv()) * 930) + (((i4.inv() or i3) * -465) + (i1 * -929 + i * -464)))
        // Selector 1 builds a user consent, 2 resolves an ID type, 3 maps a node by its type name,
        // and any other value, such as 0, builds an email module. So os must hold what the chosen
        // handler casts: a ResponseWorkflowNode for 1, 3 and the default, or two Booleans for 2.
        // Anything else makes the cast throw ClassCastException.
        if (i5 != 1) {
            if (i5 != 2) {
                if (i5 == 3) {
                    return mapNode(os)
                }
                return buildEmailFromArgs(os)
            }

            return resolveIdType(os)
        }

        return buildUserConsentFromArgs(os)
    }

    /**
     * Reached through dispatch with selector 1, and os[0] must be a ResponseWorkflowNode. Title
     * and content are set only when the configuration call returns non-null. Otherwise the consent
     * is built with the builder's defaults.
     */
    private fun buildUserConsentFromArgs(os: Array<Any?>): Any {
        val node = os[0] as ResponseWorkflowNode
        val builder = UserConsent.Builder()
        (ResponseWorkflowNode.CameraFacing(
            arrayOf<Any?>(node),
            1160628489, -1160628489,
            System.identityHashCode(node)
        ) as WorkflowModuleConfiguration?)?.let { cfg ->
            builder.setTitle(cfg.ApiManager())
            builder.setContent(cfg.values())
        }
        return builder.build()
    }

    /**
     * Maps a backend [ResponseWorkflowNode] to its [BaseModule], or returns null when the module type is not supported.
     */
    @JvmStatic
    fun toModule(node: ResponseWorkflowNode): BaseModule? {
        // The keys sum to 3, so dispatch routes to mapNode. The truncated clock value passed as
        // the third key never changes the selector. A null result for an unknown type passes
        // through the nullable cast unchanged.
        return dispatch(arrayOf(node), 596448548, -596448545, System.currentTimeMillis().toInt()) as BaseModule?
    }

    private fun mapNode(os: Array<Any?>): Any? {
        val node = os[0] as ResponseWorkflowNode
        // The type string read through node.values().values() is compared with Modules enum
        // constant names, so it must match a name exactly, case included. Any other string, or a
        // name with no branch here, falls to else and yields null.
        return when (node.values().values()) {
            Modules.USER_CONSENT.name -> buildUserConsentVariant(node)
            Modules.ML_CONSENT.name -> buildMachineLearningConsent(node)
            // Name, Geolocation, the two watchlists and Antifraud read nothing from the node and
            // are built with no arguments.
            Modules.NAME_CAPTURE.name -> Name()
            Modules.PHONE.name -> buildPhone(node)
            Modules.EMAIL.name -> buildEmailVariant(node)
            Modules.ID_CAPTURE.name -> buildIdScan(node)
            Modules.ID.name -> buildProcessId(node)
            Modules.NFC_SCAN.name -> buildNfcScan(node)
            Modules.SELFIE.name -> buildSelfieScan(node)
            Modules.FACE_MATCH.name -> buildFaceMatch(node)
            Modules.GEOLOCATION.name -> Geolocation()
            Modules.INCODE_WATCHLIST.name -> CustomWatchlist()
            Modules.WATCHLIST.name -> GlobalWatchlist()
            Modules.DOCUMENT_CAPTURE.name -> buildDocumentScan()
            Modules.ADDRESS.name -> buildAddressDocument()
            Modules.AE_SIGNATURE.name -> buildAes(node)
            Modules.SIGNATURE.name -> Signature.Builder().build()
            Modules.CURP_VALIDATION.name -> CurpValidation.Builder().build()
            Modules.ID_OCR.name -> buildIdInfo(node)
            // Both government validation type names share one builder, so they produce modules
            // with identical settings.
            Modules.GOVT_VALIDATION.name,
            Modules.GOVT_VALIDATION_PROVISIONING.name -> buildGovernmentValidation(node)
            Modules.ANTIFRAUD.name -> Antifraud()
            Modules.EKYB.name -> buildEkyb(node)
            Modules.EXTERNAL_VERIFICATION.name -> buildEkyc(node)
            Modules.CONFERENCE.name -> Conference.Builder().build()
            Modules.VIDEO_ONBOARDING.name -> buildVideoSelfie(node)
            Modules.DYNAMIC_FORMS.name -> buildDynamicForms(node)
            else -> null
        }
    }

    /**
     * IdCategory is set to SECOND only when the configuration's mask threshold equals
     * IdRank.CameraFacing. A null threshold, any other value or a null configuration leaves the
     * builder's category as it is. buildIdScan, buildFaceMatch and buildIdInfo apply the same
     * rule.
     */
    private fun buildProcessId(node: ResponseWorkflowNode): ProcessId {
        val builder = ProcessId.Builder()
        (ResponseWorkflowNode.CameraFacing(
            arrayOf<Any?>(node),
            1160628489, -1160628489,
            System.identityHashCode(node)
        ) as WorkflowModuleConfiguration?)?.let { cfg ->
            cfg.getMaskThreshold()?.let { maskThreshold ->
                if (maskThreshold == IdRank.CameraFacing) {
                    builder.setIdCategory(IdCategory.SECOND)
                }
            }
        }
        return builder.build()
    }

    /**
     * The BuildConfig calls return a Boolean or an Int depending on the key pair passed. Each pair
     * must therefore match the cast it is used with, or the cast throws.
     */
    private fun buildIdScan(node: ResponseWorkflowNode): IdScan {
        val builder = IdScan.Builder()
        (ResponseWorkflowNode.CameraFacing(
            arrayOf<Any?>(node),
            1160628489, -1160628489,
            System.identityHashCode(node)
        ) as WorkflowModuleConfiguration?)?.let { cfg ->
            (WorkflowModuleConfiguration.BuildConfig(
                arrayOf<Any?>(cfg),
                1582416235, -1582416235,
                System.identityHashCode(cfg)
            ) as Boolean).let(builder::setShowIdTutorials)
            // The ID type comes from two configuration flags through idTypeOf. Only the first flag
            // true gives ID, only the second true gives PASSPORT, and both or neither give null,
            // which is what setIdType then receives.
            builder.setIdType(
                idTypeOf(
                    cfg.getSpoofThreshold(),
                    cfg.CommonConfig()
                )
            )
            (cfg.getIdBlurThreshold()).let(builder::setStreamFramesEnabled)
            // Blur threshold, auto-capture timeout and capture-attempt count are passed through as
            // read, with no range checks here.
            cfg.valueOf().let(builder::setAutoCaptureTimeout)
            (WorkflowModuleConfiguration.BuildConfig(
                arrayOf<Any?>(cfg),
                -286581438, 286581447,
                System.identityHashCode(cfg)
            ) as Int).let(builder::setCaptureAttempts)
            cfg.getMaskThreshold()?.let { maskThreshold ->
                if (maskThreshold == IdRank.CameraFacing) {
                    builder.setIdCategory(IdCategory.SECOND)
                }
            }
        }
        return builder.build()
    }

    /**
     * Reached through dispatch with selector 2, and os[0] and os[1] must both be Booleans. The
     * early return makes the case where both are true yield null before the single-flag checks
     * run.
     */
    private fun resolveIdType(os: Array<Any?>): Any? {
        val input = os[0] as Boolean
        val processId = os[1] as Boolean
        if (input) {
            if (processId) {
                return null
            }
        }
        // Example: (true, false) gives ID, (false, true) gives PASSPORT, and (false, false) falls
        // through to null.
        return if (input) {
            IdScan.IdType.ID
        } else if (processId) {
            IdScan.IdType.PASSPORT
        } else {
            null
        }
    }

    /**
     * Six configuration values map one-to-one onto selfie builder setters. After that, assisted
     * onboarding is switched on only when the BuildConfig flag is true. A false flag never calls
     * the setter, so the builder's default applies.
     */
    private fun buildSelfieScan(node: ResponseWorkflowNode): SelfieScan {
        val builder = SelfieScan.Builder()
        (ResponseWorkflowNode.CameraFacing(
            arrayOf<Any?>(node),
            1160628489, -1160628489,
            System.identityHashCode(node)
        ) as WorkflowModuleConfiguration?)?.let { cfg ->
            cfg.getIdGlareThreshold().let(builder::setShowTutorials)
            cfg.accessgetSpoofThresholdp().let(builder::setLensesCheckEnabled)
            cfg.accessgetRecognitionThresholdp().let(builder::setMaskCheckEnabled)
            cfg.isShowDelayedOnboardingIntroScreen().let(builder::setStreamFramesEnabled)
            cfg.isShowExitConfirmation().let(builder::setAutoCaptureTimeout)
            cfg.accessgetIdGlareThresholdp().let(builder::setCaptureAttempts)
            (WorkflowModuleConfiguration.BuildConfig(
                arrayOf<Any?>(cfg),
                2115264170, -2115264165,
                System.identityHashCode(cfg)
            ) as Boolean).let { isAssistedEnabled ->
                if (isAssistedEnabled) {
                    builder.setAssistedOnboardingEnabled()
                }
            }
        }
        return builder.build()
    }

    /**
     * The match type comes from BuildConfig and must be a FaceMatch.MatchType for this key pair,
     * or the cast throws. The face-match animation flag is copied straight from the configuration.
     */
    private fun buildFaceMatch(node: ResponseWorkflowNode): FaceMatch {
        val builder = FaceMatch.Builder()
        (ResponseWorkflowNode.CameraFacing(
            arrayOf<Any?>(node),
            1160628489, -1160628489,
            System.identityHashCode(node)
        ) as WorkflowModuleConfiguration?)?.let { cfg ->
            builder.setMatchType(
                WorkflowModuleConfiguration.BuildConfig(
                    arrayOf<Any?>(cfg),
                    1281569627, -1281569625,
                    System.identityHashCode(cfg)
                ) as FaceMatch.MatchType
            )
            builder.setFaceMatchAnimationEnabled(cfg.accessgetShowExitConfirmationp())
            cfg.getMaskThreshold()?.let { maskThreshold ->
                if (maskThreshold == IdRank.CameraFacing) {
                    builder.setIdCategory(IdCategory.SECOND)
                }
            }
        }
        return builder.build()
    }

    /**
     * When the configuration is null, the apply block sets nothing and the NFC scan is built with
     * the builder's defaults for all three flags.
     */
    private fun buildNfcScan(node: ResponseWorkflowNode): NfcScan {
        return NfcScan.Builder().apply {
            (ResponseWorkflowNode.CameraFacing(
                arrayOf<Any?>(node),
                1160628489, -1160628489,
                System.identityHashCode(node)
            ) as WorkflowModuleConfiguration?)?.let { cfg ->
                setProcessNfcData(cfg.getThemeConfigurationonboard_recogKitFullRelease())
                setShowNfcSymbolConfirmationScreen(cfg.setLocalizationLanguageonboard_recogKitFullRelease())
                setShowInitialDataConfirmationScreen(cfg.setShowDelayedOnboardingIntroScreenonboard_recogKitFullRelease())
            }
        }.build()
    }

    /**
     * Tutorials, liveness, ID scan, document scan and voice consent are copied from the
     * configuration. Random questions and face-match mode are then set only under the conditions
     * below.
     */
    private fun buildVideoSelfie(node: ResponseWorkflowNode): VideoSelfie {
        val builder = VideoSelfie.Builder()
        (ResponseWorkflowNode.CameraFacing(
            arrayOf<Any?>(node),
            1160628489, -1160628489,
            System.identityHashCode(node)
        ) as WorkflowModuleConfiguration?)?.let { cfg ->
            builder.setShowTutorials(cfg.accessgetLocalizationLanguagep())
            builder.setLivenessEnabled(cfg.accessgetIdBlurThresholdp())
            builder.setIdScanEnabled(cfg.accessgetThemeConfigurationp())
            builder.setDocumentScanEnabled(
                WorkflowModuleConfiguration.BuildConfig(
                    arrayOf<Any?>(cfg),
                    1353539352, -1353539348,
                    System.identityHashCode(cfg)
                ) as Boolean
            )
            builder.setVoiceConsentEnabled(cfg.accessgetShowDelayedOnboardingIntroScreenp())
            (WorkflowModuleConfiguration.BuildConfig(
                arrayOf<Any?>(cfg),
                -1895939252, 1895939260,
                System.identityHashCode(cfg)
            ) as Int).let { selfieCaptures ->
                if (selfieCaptures > 0) {
                    // Random questions are enabled only for a count above zero. For example, 3
                    // enables them with a count of 3, while 0 or a negative value leaves them off
                    // and the count is never passed on.
                    builder.setRandomQuestionsEnabled(true)
                    builder.setRandomQuestionsCount(selfieCaptures)
                }
            }
            // Face-match selfie mode is set only when this flag is true. Otherwise the builder
            // keeps its own selfie mode.
            if (cfg.accessgetShowCloseButtonp()) {
                builder.setSelfieMode(VideoSelfie.SelfieMode.FACE_MATCH)
            }
        }
        return builder.build()
    }

    /**
     * Screens from the configuration are added in a single call. A null configuration means no
     * screens are added here before build.
     */
    private fun buildDynamicForms(node: ResponseWorkflowNode): DynamicForms {
        return DynamicForms.Builder().apply {
            (ResponseWorkflowNode.CameraFacing(
                arrayOf<Any?>(node),
                1160628489, -1160628489,
                System.identityHashCode(node)
            ) as WorkflowModuleConfiguration?)?.let { cfg ->
                addScreens(cfg.setIdBlurThreshold())
            }
        }.build()
    }

    /**
     * Editable OCR follows the configuration flag, and the ID category uses the mask-threshold
     * rule described at buildProcessId.
     */
    private fun buildIdInfo(node: ResponseWorkflowNode): IdInfo {
        val builder = IdInfo.Builder()
        (ResponseWorkflowNode.CameraFacing(
            arrayOf<Any?>(node),
            1160628489, -1160628489,
            System.identityHashCode(node)
        ) as WorkflowModuleConfiguration?)?.let { cfg ->
            builder.setEditableOcr(cfg.isShowCloseButton())
            cfg.getMaskThreshold()?.let { maskThreshold ->
                if (maskThreshold == IdRank.CameraFacing) {
                    builder.setIdCategory(IdCategory.SECOND)
                }
            }
        }
        return builder.build()
    }

    /**
     * Document capture and address steps both build a DocumentScan. They differ only in the
     * document type set, and neither reads the node's configuration.
     */
    private fun buildDocumentScan(): DocumentScan {
        return DocumentScan.Builder().apply {
            setDocumentType(DocumentType.OTHER_DOCUMENT_1)
        }.build()
    }

    private fun buildAddressDocument(): DocumentScan {
        return DocumentScan.Builder().apply {
            setDocumentType(DocumentType.ADDRESS_STATEMENT)
        }.build()
    }

    /**
     * The download and upload flags for the AES module are both read from the configuration. With
     * no configuration, both keep the builder's defaults.
     */
    private fun buildAes(node: ResponseWorkflowNode): AES {
        val builder = AES.Builder()
        (ResponseWorkflowNode.CameraFacing(
            arrayOf<Any?>(node),
            1160628489, -1160628489,
            System.identityHashCode(node)
        ) as WorkflowModuleConfiguration?)?.let { cfg ->
            builder.setDownloadDocument(cfg.setIdGlareThreshold())
            builder.setUploadDocument(cfg.setThemeConfigurationonboard_recogKitFullRelease())
        }
        return builder.build()
    }

    /**
     * The consent type is taken from the configuration's getCameraFacing value. With no
     * configuration, the builder's default type is used.
     */
    private fun buildMachineLearningConsent(node: ResponseWorkflowNode): MachineLearningConsent {
        return MachineLearningConsent.Builder().apply {
            (ResponseWorkflowNode.CameraFacing(
                arrayOf<Any?>(node),
                1160628489, -1160628489,
                System.identityHashCode(node)
            ) as WorkflowModuleConfiguration?)?.let { cfg -> setConsentType(cfg.getCameraFacing()) }
        }.build()
    }

    /**
     * Only the skip-animation flag is read from the configuration for government validation.
     */
    private fun buildGovernmentValidation(node: ResponseWorkflowNode): GovernmentValidation {
        val builder = GovernmentValidation.Builder()
        (ResponseWorkflowNode.CameraFacing(
            arrayOf<Any?>(node),
            1160628489, -1160628489,
            System.identityHashCode(node)
        ) as WorkflowModuleConfiguration?)?.let { cfg ->
            builder.setSkipAnimation(cfg.setRecognitionThreshold())
        }
        return builder.build()
    }

    /**
     * Name, email, address, phone, tax ID, date of birth and nationality checks, with their
     * sources, are copied from the configuration. The address source and the tax-ID flag come from
     * BuildConfig and are cast to EKYC.DataInputSource and Boolean, so their key pairs must yield
     * those types.
     */
    private fun buildEkyc(node: ResponseWorkflowNode): EKYC {
        val builder = EKYC.Builder()
        (ResponseWorkflowNode.CameraFacing(
            arrayOf<Any?>(node),
            1160628489, -1160628489,
            System.identityHashCode(node)
        ) as WorkflowModuleConfiguration?)?.let { cfg ->
            builder.setVerifyName(cfg.getIdGlareThresholdonboard_recogKitFullRelease())
            builder.setNameSource(cfg.setIdGlareThresholdonboard_recogKitFullRelease())
            builder.setVerifyEmail(cfg.setSpoofThresholdonboard_recogKitFullRelease())
            builder.setVerifyAddress(cfg.getIdBlurThresholdonboard_recogKitFullRelease())
            builder.setAddressSource(
                WorkflowModuleConfiguration.BuildConfig(
                    arrayOf<Any?>(cfg),
                    1429405297, -1429405294,
                    System.identityHashCode(cfg)
                ) as EKYC.DataInputSource
            )
            builder.setVerifyPhone(cfg.setShowCloseButtononboard_recogKitFullRelease())
            builder.setVerifyTaxId(
                WorkflowModuleConfiguration.BuildConfig(
                    arrayOf<Any?>(cfg),
                    197492529, -197492523,
                    System.identityHashCode(cfg)
                ) as Boolean
            )
            builder.setVerifyDateOfBirth(cfg.getLocalizationLanguageonboard_recogKitFullRelease())
            builder.setDateOfBirthSource(cfg.getShowExitConfirmationonboard_recogKitFullRelease())
            builder.setVerifyNationality(cfg.getShowDelayedOnboardingIntroScreenonboard_recogKitFullRelease())
        }
        return builder.build()
    }

    /**
     * Address, business name and tax-ID visibility come from the configuration. The business-name
     * flag is read through BuildConfig and cast to Boolean.
     */
    private fun buildEkyb(node: ResponseWorkflowNode): EKYB {
        val builder = EKYB.Builder()
        (ResponseWorkflowNode.CameraFacing(
            arrayOf<Any?>(node),
            1160628489, -1160628489,
            System.identityHashCode(node)
        ) as WorkflowModuleConfiguration?)?.let { cfg ->
            builder.setShowAddress(cfg.CommonConfigBuilder())
            builder.setShowBusinessName(
                WorkflowModuleConfiguration.BuildConfig(
                    arrayOf<Any?>(cfg),
                    2064082684, -2064082677,
                    System.identityHashCode(cfg)
                ) as Boolean
            )
            builder.setShowTaxId(cfg.setIdBlurThresholdonboard_recogKitFullRelease())
        }
        return builder.build()
    }

    private fun idTypeOf(idFacing: Boolean, passportFacing: Boolean): IdScan.IdType? {
        // The two flags are packed into the argument array, and the keys sum to 2 so that dispatch
        // reaches resolveIdType. The clock value passed as the third key never affects the
        // selector.
        return dispatch(arrayOf(idFacing, passportFacing), -1521936035, 1521936037, System.currentTimeMillis().toInt()) as IdScan.IdType?
    }

    /**
     * Reached through dispatch's default branch, which is taken for any selector other than 1, 2
     * or 3. os[0] must be a ResponseWorkflowNode, and OTP verification follows the configuration
     * flag.
     */
    private fun buildEmailFromArgs(os: Array<Any?>): Any {
        val node = os[0] as ResponseWorkflowNode
        return Email.Builder().apply {
            (ResponseWorkflowNode.CameraFacing(
                arrayOf<Any?>(node),
                1160628489, -1160628489,
                System.identityHashCode(node)
            ) as WorkflowModuleConfiguration?)?.let { cfg ->
                setOtpVerificationEnabled(cfg.CameraFacing())
            }
        }.build()
    }

    /**
     * Uses the same OTP mapping as the email builder but is called directly from mapNode rather
     * than through dispatch.
     */
    private fun buildPhone(node: ResponseWorkflowNode): Phone {
        return Phone.Builder().apply {
            (ResponseWorkflowNode.CameraFacing(
                arrayOf<Any?>(node),
                1160628489, -1160628489,
                System.identityHashCode(node)
            ) as WorkflowModuleConfiguration?)?.let { cfg ->
                setOtpVerificationEnabled(cfg.CameraFacing())
            }
        }.build()
    }

    private fun buildUserConsentVariant(node: ResponseWorkflowNode): UserConsent {
        // The keys sum to 1, so dispatch calls buildUserConsentFromArgs. The cast to UserConsent
        // holds because that handler returns the result of UserConsent.Builder().build().
        return dispatch(arrayOf(node), -2042188424, 2042188425, System.currentTimeMillis().toInt()) as UserConsent
    }

    private fun buildEmailVariant(node: ResponseWorkflowNode): Email {
        // The keys sum to 0, which matches no explicit branch, so dispatch falls to
        // buildEmailFromArgs and the result is cast to Email.
        return dispatch(arrayOf(node), -1831990055, 1831990055, System.currentTimeMillis().toInt()) as Email
    }
}
