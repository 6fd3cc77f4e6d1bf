/*
 * Sends one document page in three dependent steps and routes on the result. First the metadata is
 * submitted. The page file is uploaded only if that succeeds. Only if both succeed does the code
 * wait on the socket room state for the InputProcessed event whose inputId matches the uploaded
 * input. The first error among the three picks the error screen; with no error, goOn chooses
 * dynamic input, consent or the next step.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.startup.ModuleHolder
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedData
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature.document.dynamicinput.DynamicInputFragment
import com.bravirex.sdk_components.feature.document.dynamicinput.DynamicInputViewModel
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import documenttype.DocumentTypeHelper
import errors.createErrorScreenData
import hk.RoomState
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import screens.FragmentScreen

/**
 * Sends the page with what is known of its document, and waits until the service has processed
 * it; then the flow goes on, through the credit check consent where the step asks for it. A failure shows the error screen, from which going back here sends
 * the page again.
 */
internal class DocumentUploadFragment : BaseVerificationFragment(R.layout.metamap_fragment_document_upload) {

    override val screenName = "documentUpload"

    private val docPageStep by lazy { requireArguments().getParcelable<DocPageStep<*>>(ARG_DOC_PAGE)!! }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The upload runs in the view lifecycle scope. It starts again each time the view is
        // created, for example when coming back from the error screen, and leaving the view
        // cancels a pending socket wait.
        viewLifecycleOwner.lifecycleScope.launch { upload() }
    }

    private suspend fun upload() {
        val repository = ModuleHolder.repoModule.docUploadRepo()
        val verificationId = ModuleHolder.toolsModule.prefetchDataHolder().prefetchedData().verificationId
        val document = docPageStep.docPage.document
        // The JSON always carries group, type and country, and country may be null. It carries cpf
        // only for a national id that has one, and porType only for a proof of residency.
        val metadata = repository.submitMetadata(verificationId, buildJsonObject {
            put("group", docPageStep.group)
            put("documentType", document.id)
            put("country", document.country?.code)
            (document as? NationalId)?.metadata?.cpf?.let { put("cpf", it) }
            (document as? ProofOfResidency)?.let { put("porType", it.porType.name) }
        })
        // Skipped when the metadata call failed, so upload stays null and the metadata error is
        // the one reported.
        val upload = if (metadata.error == null) repository.uploadPage(verificationId, docPageStep.filePath) else null
        // first suspends until an InputProcessed event with the uploaded input's id arrives.
        // Processing events for other inputs are ignored, and no wait happens if either earlier
        // call failed.
        val processed = if (metadata.error != null || upload?.error != null) null else ModuleHolder.appModule.socketManager
            .roomState.filterIsInstance<RoomState.InputProcessed>()
            .first { it.inputId == upload?.data?.id }
        // The elvis order ranks metadata errors first, then the upload error, then the processing
        // error. For example, if metadata succeeds and the upload fails, the result is the upload
        // error, and processed is null.
        val error = metadata.error ?: upload?.error ?: processed?.error
        // With no error, the socket wait ran, so processed is set. Its data may still be null,
        // which goOn treats as having no input fields.
        if (error == null) return goOn(processed?.data)
        // A message from the service takes precedence over the error type's default subtitle. The
        // title, icon and button label always come from the type.
        navigation.navigateTo(
            BaseErrorFragment.newInstance(
                createErrorScreenData(
                    error.type.iconRes,
                    getString(error.type.title),
                    error.message ?: getString(error.type.subtitle),
                    getString(error.type.primaryButtonLabel),
                    error.type
                )
            )
        )
    }

    /**
     * The fields the service read or asks for are checked on the dynamic input screen; a Brazilian
     * or Colombian document asks for its step's credit check consent, when it has one.
     */
    private fun goOn(data: InputProcessedData?) {
        // Any returned input field leads to the check screen. The !! holds because a non-empty
        // list implies that data is non-null.
        if (!data?.inputFields.isNullOrEmpty()) return navigation.navigateTo(dynamicInputScreen(data!!))
        // The consent comes from the DocumentVerificationStep at the position given by the page's
        // group among the flow's document steps. For example, group 1 means the second such step.
        // A group outside the list gives null, and the flow skips consent.
        val consent = flowData.steps.filterIsInstance<DocumentVerificationStep>().getOrNull(docPageStep.group)?.consent
        // Upper-cased so that "co" or "br" still matches the set.
        val country = docPageStep.docPage.document.country?.code?.uppercase()
        if (consent == null || country !in CREDIT_CHECK_COUNTRIES) return navigation.openNextStep()
        // Stored in the runtime repository before navigating; the consent screen itself only
        // receives the Brazil flag.
        ModuleHolder.repoModule.documentConsentRuntimeRepo().consentDetails = consent
        // The flag is true for BR and false for CO, the only other country that reaches this
        // point.
        navigation.navigateTo(DocumentConsentFragment.newInstance(brazilianCreditCheck = country == BRAZIL))
    }

    /**
     * Bundles the document id, its displayed title, the country name (null when there is none),
     * the group, and the returned fields converted together with the preview path.
     */
    private fun dynamicInputScreen(data: InputProcessedData): FragmentScreen {
        val document = docPageStep.docPage.document
        return FragmentScreen(
            R.id.toDynamicInput,
            bundleOf(
                DynamicInputFragment.DOCUMENT_TYPE to document.id,
                DynamicInputFragment.DOCUMENT_NAME to DocumentTypeHelper.getTitle(requireContext(), document),
                DynamicInputFragment.DOCUMENT_BELONGS_TO_COUNTRY to document.country?.name,
                DynamicInputFragment.DOCUMENT_GROUP_ID to docPageStep.group,
                DynamicInputFragment.ARG_ORIGINAL_DYNAMIC_INPUT_DATA to DynamicInputViewModel.inputsOf(data, docPageStep.previewPath),
            )
        )
    }

    companion object {
        private const val ARG_DOC_PAGE = "ARG_DOC_PAGE"
        private const val BRAZIL = "BR"
        /**
         * Only these two upper-case codes lead to the consent screen.
         */
        private val CREDIT_CHECK_COUNTRIES = setOf(BRAZIL, "CO")

        /**
         * [showFrames] is for a camera's document frames, which this build does not draw.
         */
        @Suppress("UNUSED_PARAMETER")
        fun newInstance(docPageStep: DocPageStep<*>, showFrames: Boolean, canOmit: Boolean) =
            FragmentScreen(R.id.toDocumentUpload, bundleOf(ARG_DOC_PAGE to docPageStep))
    }
}
