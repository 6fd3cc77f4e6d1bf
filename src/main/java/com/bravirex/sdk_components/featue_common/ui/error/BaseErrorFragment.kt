/*
 * Shows an error panel built entirely from an ErrorScreenData passed as an argument. newInstance
 * puts the data into the navigation screen's bundle, and onViewCreated takes it back out to set
 * the icon, texts and button.
 */
package com.bravirex.sdk_components.featue_common.ui.error

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.ui.binding.ErrorPanelBinding
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import errors.ErrorScreenData
import screens.FragmentScreen

/**
 * Shows a failed step's error; its button goes back to the screen that failed.
 */
open class BaseErrorFragment : BaseVerificationFragment(R.layout.metamap_fragment_error) {

    override val screenName = "errorScreen"

    private val binding by viewBinding(ErrorPanelBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must hold an ErrorScreenData under this key. Otherwise requireArguments or
        // the non-null assertion throws.
        val data = requireArguments().getParcelable<ErrorScreenData>(ARG_ERROR_SCREEN_DATA)!!
        binding.componentError.apply {
            ivErrorImage.setImageResource(data.iconRes)
            tvErrorTitle.text = data.title
            tvErrorMessage.text = data.subtitle
            btnActionPrimary.text = data.buttonLabel
            // Pops back through the navigation router rather than closing the flow, so the user
            // can retry the step.
            btnActionPrimary.setOnClickListener { navigation.back() }
        }
    }

    companion object {
        private const val ARG_ERROR_SCREEN_DATA = "ARG_ERROR_SCREEN_DATA"

        /**
         * Targets the toError destination. The data goes into the bundle as a Parcelable under the
         * key onViewCreated reads.
         */
        fun newInstance(data: ErrorScreenData) =
            FragmentScreen(R.id.toError, bundleOf(ARG_ERROR_SCREEN_DATA to data))
    }
}
