/*
 * Shows the rendered pages of a chosen PDF in a pager and lets the user pick one page to upload.
 * Its arguments, a PdfPreviewPageStep plus the showFrames and canOmit flags, are written by
 * newInstance and read lazily, so they are only touched once the fragment is attached. When the
 * upload button is pressed, the current pager index selects both a preview image and the matching
 * file path, which go with the step's docPage and group into a DocPageStep for
 * DocumentPreviewFragment; both flags are passed on unchanged.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import analytics.ClickedEvent
import analytics.UserActionEvent
import analytics.track
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentPdfPreviewBinding
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate as ViewBindingProperty
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import com.bravirex.sdk_components.feature_data.document.domain.model.PdfPreviewPageStep
import documenttype.DocumentTypeHelper
import documentpreview.PdfPageChangeCallback
import documentpreview.PdfPagesAdapter
import helpers.docPageTrackingData
import mediaevents.MediaUploadEvent
import mediasources.MediaSource
import screens.FragmentScreen
import utils.setDebouncedClickListener

internal class PdfPreviewFragment : BaseVerificationFragment(R.layout.metamap_fragment_pdf_preview) {

    private val binding: MetamapFragmentPdfPreviewBinding by ViewBindingProperty { fragment: Fragment ->
        MetamapFragmentPdfPreviewBinding.bind(fragment.requireView())
    }

    override val screenName: String = "documentPreview"

    /**
     * The !! throws if the fragment was built without this argument; newInstance always writes it.
     */
    private val pageStep by lazy {
        requireArguments().getParcelable<PdfPreviewPageStep<*>>(ARG_DOC_PAGE)!!
    }

    private val canOmit by lazy {
        requireArguments().getBoolean(ARG_CAN_OMIT)
    }

    private val showFrames by lazy {
        requireArguments().getBoolean(ARG_SHOW_FRAMES)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as owner, so the callback only intercepts back presses
        // while the fragment is started and is dropped when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(enabled = true) {
                override fun handleOnBackPressed() {

                    navigation.back()
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = PdfPagesAdapter(this, pageStep.previewPaths)
        binding.viewPager.adapter = adapter
        // The counter starts at the first page; three previews give "1/3".
        binding.countTextView.text = "1/" + pageStep.previewPaths.size
        binding.viewPager.registerOnPageChangeCallback(PdfPageChangeCallback(this))
        val name = DocumentTypeHelper.getTitle(
            requireContext(), pageStep.docPage.document
        )
        // A document without a country yields an empty name, so the title then reads ", name".
        val countryName = (pageStep.docPage.document.country?.name) ?: ""
        binding.tvTitle.text = "$countryName, $name"
        binding.tvMessage.text =
            if (pageStep.docPage.document is ProofOfResidency) getString(R.string.metamap_select_pdf_page) else getString(
                R.string.metamap_select_page_upload
            )
        binding.btnUpload.setDebouncedClickListener {
            track(UserActionEvent(ClickedEvent(), screenName, "primaryButton"))
            // previewPaths and filePaths are read at the same index, so both lists must share
            // length and order; a shorter filePaths list would throw here.
            val page = pageStep.previewPaths[binding.viewPager.currentItem]
            val pdf = pageStep.filePaths[binding.viewPager.currentItem]
            val documentData =( docPageTrackingData(pageStep.docPage));
            val toTrack = MediaUploadEvent(MediaSource("gallery"), documentData);
            track(toTrack);
            navigation.navigateTo(
                DocumentPreviewFragment.newInstance(
                    DocPageStep(
                        docPage = pageStep.docPage,
                        group = pageStep.group,
                        previewPath = page,
                        filePath = pdf
                    ), showFrames, canOmit
                )
            )
        }
    }

    companion object {
        private const val ARG_DOC_PAGE = "ARG_DOC_PAGE"
        private const val ARG_SHOW_FRAMES = "ARG_SHOW_FRAMES";
        private const val ARG_CAN_OMIT = "ARG_CAN_OMIT";

        /**
         * Returns a navigation screen for the toPdfPreview destination rather than a fragment
         * instance.
         */
        fun newInstance(
            pdfPreviewPageStep: PdfPreviewPageStep<*>,
            showFrames: Boolean,
            canOmit: Boolean
        ): FragmentScreen {
            return FragmentScreen(
                R.id.toPdfPreview,
                Bundle().apply {
                    putParcelable(ARG_DOC_PAGE, pdfPreviewPageStep)
                    putBoolean(ARG_SHOW_FRAMES, showFrames)
                    putBoolean(ARG_CAN_OMIT, canOmit)
                }
            )
        }
    }
}
