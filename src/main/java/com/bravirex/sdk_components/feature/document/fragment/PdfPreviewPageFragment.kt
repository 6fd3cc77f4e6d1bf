/*
 * Displays one PDF page preview image whose path arrives as a fragment argument; newInstance
 * writes the path, and onViewCreated loads it into the binding's image view through load.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentPdfPreviewPageBinding
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate as ViewBindingProperty
import views.load

internal class PdfPreviewPageFragment :
    Fragment(R.layout.metamap_fragment_pdf_preview_page) {

    private val binding: MetamapFragmentPdfPreviewPageBinding by ViewBindingProperty { fragment: Fragment ->
        MetamapFragmentPdfPreviewPageBinding.bind(fragment.requireView())
    }

    /**
     * Read lazily and asserted non-null, so a fragment created without newInstance fails on its
     * first view creation.
     */
    private val path by lazy {
        requireArguments().getString(ARG_PDF_PREVIEW_FRAGMENT_KEY)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        load(binding.image, path)
    }

    companion object {
        /**
         * Public so the key written by newInstance and read by path stays shared in one place.
         */
        const val ARG_PDF_PREVIEW_FRAGMENT_KEY = "ARG_PDF_PREVIEW_FRAGMENT_KEY"

        fun newInstance(path: String): PdfPreviewPageFragment = PdfPreviewPageFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PDF_PREVIEW_FRAGMENT_KEY, path)
            }
        }
    }
}
