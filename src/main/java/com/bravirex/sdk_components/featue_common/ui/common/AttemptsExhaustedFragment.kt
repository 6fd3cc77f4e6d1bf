/*
 * Fills the fixed error layout from an Error entry passed in the screen's arguments. newInstance
 * builds the navigation screen, and onViewCreated reads the entry back to set the texts and a
 * close button.
 */
package com.bravirex.sdk_components.featue_common.ui.common

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import app.ui.binding.ErrorScreenBinding
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import screens.FragmentScreen

/**
 * A dead end of the flow: no attempts left, or a flow that can't run. Its button closes the flow.
 */
class AttemptsExhaustedFragment : BaseVerificationFragment(R.layout.metamap_error_screen) {

    /**
     * Each entry pairs the title and subtitle string resources the screen shows for that case.
     */
    enum class Error(@StringRes val title: Int, @StringRes val subtitle: Int) {
        PHONE_VERIFICATION_ATTEMPTS_EXHAUSTED(
            R.string.metamap_no_more_attempt_left_title,
            R.string.metamap_no_more_attempt_left_subtitle
        ),
        INVALID_CONFIGURATION(R.string.metamap_label_something_went_wrong, R.string.metamap_label_unexpected_error),
    }

    override val screenName = "attemptsExhausted"

    private val binding by viewBinding(ErrorScreenBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The entry travels as its ordinal, so this lookup depends on the enum's order staying the
        // same between newInstance and here. A missing key reads as 0, which gives the first
        // entry. requireArguments throws if the screen has no arguments.
        val error = Error.values()[requireArguments().getInt(ARG_ERROR)]
        // The icon is the same for every entry; only the texts vary.
        binding.ivErrorImage.setImageResource(R.drawable.metamap_ic_error_other)
        binding.tvErrorTitle.setText(error.title)
        binding.tvErrorMessage.setText(error.subtitle)
        binding.btnActionPrimary.setText(R.string.metamap_label_close)
        binding.btnActionPrimary.setOnClickListener { closeVerification() }
    }

    companion object {
        private const val ARG_ERROR = "ARG_ERROR"

        /**
         * Targets the toAttemptsExhausted destination, with the entry's ordinal in the bundle that
         * onViewCreated reads.
         */
        fun newInstance(error: Error) = FragmentScreen(R.id.toAttemptsExhausted, bundleOf(ARG_ERROR to error.ordinal))
    }
}
