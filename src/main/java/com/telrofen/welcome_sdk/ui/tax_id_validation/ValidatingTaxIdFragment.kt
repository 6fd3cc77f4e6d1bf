/*
 * Shows a spinning status icon while a tax ID check runs, then swaps in a success or failure icon
 * and message. onCreateView inflates the binding and starts the rotation at once; a caller later
 * passes the result to updateUiState, which stops the rotation and sets the icon and text. The
 * listener type is Unit, so this screen reports nothing back. updateUiState needs the view to be
 * created first, because binding is lateinit.
 */
package com.telrofen.welcome_sdk.ui.tax_id_validation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import com.telrofen.welcome_sdk.commons.ui.FragmentWithListener
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentValidatingTaxIdBinding
import com.telrofen.welcome_sdk.R.anim as AnimResources
import com.telrofen.welcome_sdk.R.drawable as DrawableResources
import com.telrofen.welcome_sdk.R.string as StringResources

internal class ValidatingTaxIdFragment : FragmentWithListener<Unit>() {

    companion object {
        fun newInstance() = ValidatingTaxIdFragment()
    }

    private lateinit var binding: OnboardSdkFragmentValidatingTaxIdBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = OnboardSdkFragmentValidatingTaxIdBinding.inflate(inflater, container)
        startRotation()
        return binding.root
    }

    private fun startRotation() {
        AnimationUtils.loadAnimation(context, AnimResources.onboard_sdk_rotate).apply {
            // fillAfter keeps the icon at its final angle when the animation ends instead of
            // snapping back.
            fillAfter = true
            // A linear interpolator keeps the rotation at a constant speed.
            interpolator = LinearInterpolator()
            binding.statusIcon.startAnimation(this)
        }
    }

    fun updateUiState(verified: Boolean) {
        // The animation is cleared first, so the result icon is not left spinning or tilted at a
        // rotated angle.
        binding.statusIcon.clearAnimation()
        binding.statusIcon.setImageResource(
            if (verified) DrawableResources.onboard_sdk_ic_success
            else DrawableResources.onboard_sdk_ic_failure
        )
        binding.statusText.setText(
            if (verified) StringResources.onboard_sdk_tax_id_verified
            else StringResources.onboard_sdk_tax_id_not_verified
        )
    }
}
