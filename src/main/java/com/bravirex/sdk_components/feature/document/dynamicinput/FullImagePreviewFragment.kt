/*
 * Shows one image from a URL passed in the fragment arguments, under a heading, with a cancel
 * control that calls navigation.back(). Callers build those arguments with newBundle, and the lazy
 * properties read them under the same keys. A non-empty URL is queued on the context's Coil image
 * loader and drawn into the preview view. An empty URL skips loading.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput

import android.os.Bundle
import android.view.View
import coil.imageLoader
import coil.request.ImageRequest
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentImagePreviewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import androidx.core.os.bundleOf
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import utils.setDebouncedClickListener as onClick

class FullImagePreviewFragment : BaseVerificationFragment(R.layout.metamap_fragment_image_preview) {

    override val screenName = ANALYTICS_SCREEN_NAME

    private val _binding by viewBinding(MetamapFragmentImagePreviewBinding::bind)

    /**
     * Read on first use; requireArguments throws if no bundle was set, while a missing key gives
     * an empty string, which skips the image load.
     */
    private val _Url by lazy { requireArguments().getString(IMAGE_URI, "") }

    private val _heading by lazy { requireArguments().getString(IMAGE_HEADING, "") }

    override fun initPoweredByView(poweredBy: View, showPoweredBy: Boolean) {
        // Always passes false to the base implementation, whatever showPoweredBy the caller gave.
        super.initPoweredByView(poweredBy, false)
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.setTheme(MetamapToolbar.Theme.NONE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (_Url.isNotEmpty()) {
            with(_binding.ivPreviewImage) {
                val imageLoader = context.imageLoader
                val request = ImageRequest.Builder(context)
                    .data(_Url)
                    .target(this)
                    .listener(onError = { _, result ->
                        setImageResource(R.drawable.metamap_ic_missing_image)
                    })
                    .build()
                imageLoader.enqueue(request)
            }
        }
        _binding.cancel.onClick { navigation.back() }
        _binding.tvTitle.text = _heading
    }

    companion object {
        const val IMAGE_URI = "ImageUri"
        const val IMAGE_HEADING = "ImageHeading"
        const val ANALYTICS_SCREEN_NAME = "fullImagePreviewFragment"

        fun newBundle(imageUri: String, heading: String) = bundleOf(IMAGE_URI to imageUri, IMAGE_HEADING to heading)
    }
}
