/*
 * Shows the picked page before it is sent, then routes to the next screen. The three arguments are
 * read lazily, on first use, from the bundle that newInstance builds. The title and image come
 * from the page step. Upload goes to CPF entry for a national id from BR and to direct upload for
 * every other document. Both screens get the same three arguments, passed on unchanged. Retake
 * pops back to the screen that picked the page.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import documenttype.DocumentTypeHelper
import screens.FragmentScreen
import utils.setDebouncedClickListener
import views.load

/**
 * Shows the chosen page before it is sent: the user uploads it (a Brazilian national id asks for
 * its CPF first) or goes back to choose another.
 */
internal class DocumentPreviewFragment : BaseVerificationFragment(R.layout.metamap_fragment_document_preview) {

    override val screenName = "documentPreview"

    /**
     * The bundle must hold a DocPageStep under ARG_DOC_PAGE. The !! throws on first access if the
     * fragment was created without the bundle from newInstance.
     */
    private val docPageStep by lazy { requireArguments().getParcelable<DocPageStep<*>>(ARG_DOC_PAGE)!! }
    /**
     * showFrames and canOmit are not used on this screen; they are only forwarded to the next one.
     * A missing key reads as false.
     */
    private val showFrames by lazy { requireArguments().getBoolean(ARG_SHOW_FRAMES) }
    private val canOmit by lazy { requireArguments().getBoolean(ARG_CAN_OMIT) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<TextView>(R.id.tvTitle).text =
            DocumentTypeHelper.getTitle(requireContext(), docPageStep.docPage.document)
        load(view.requireViewById(R.id.ivPreview), docPageStep.previewPath)
        view.requireViewById<View>(R.id.btnUpload).setDebouncedClickListener { upload() }
        view.requireViewById<View>(R.id.utvRetake).setDebouncedClickListener { navigation.back() }
    }

    private fun upload() {
        val document = docPageStep.docPage.document
        navigation.navigateTo(
            if (document is NationalId && document.country?.code.equals(BRAZIL, ignoreCase = true)) {
                CpfEntryFragment.newInstance(docPageStep, showFrames, canOmit)
            } else {
                DocumentUploadFragment.newInstance(docPageStep, showFrames, canOmit)
            }
        )
    }

    companion object {
        private const val ARG_DOC_PAGE = "ARG_DOC_PAGE"
        private const val ARG_SHOW_FRAMES = "ARG_SHOW_FRAMES"
        private const val ARG_CAN_OMIT = "ARG_CAN_OMIT"
        private const val BRAZIL = "BR"

        fun newInstance(docPageStep: DocPageStep<*>, showFrames: Boolean, canOmit: Boolean) = FragmentScreen(
            R.id.toDocumentPreview,
            bundleOf(ARG_DOC_PAGE to docPageStep, ARG_SHOW_FRAMES to showFrames, ARG_CAN_OMIT to canOmit)
        )
    }
}
