/*
 * Shows a full-screen dialog whose only wired control is an open-settings button; a click notifies
 * the assigned listener and then closes the dialog. The listener must be set before that click.
 */
package com.telrofen.welcome_sdk.ui.permissions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.telrofen.welcome_sdk.databinding.OnboardSdkAudioPermissionsMandatoryBinding
import com.telrofen.welcome_sdk.R.style as StyleResources

class AudioPermissionMandatoryDialog : DialogFragment() {
    private var listenerRef: PermissionsMandatoryContract.View? = null
    /**
     * The getter throws UninitializedPropertyAccessException while nothing has been assigned.
     */
    var listener: PermissionsMandatoryContract.View
        get() = listenerRef ?: throw UninitializedPropertyAccessException()
        set(value) {
            listenerRef = value
        }

    private lateinit var binding: OnboardSdkAudioPermissionsMandatoryBinding

    override fun getTheme(): Int {
        return StyleResources.onboard_sdk_FullScreenDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent, so the returned root is
        // attached by the fragment itself.
        binding = OnboardSdkAudioPermissionsMandatoryBinding.inflate(layoutInflater)
        binding.openSettings.setOnClickListener { view -> onOpenSettingsClick(this, view) }
        return binding.getRoot()
    }

    companion object {
        fun newInstance(): AudioPermissionMandatoryDialog {
            return AudioPermissionMandatoryDialog()
        }

        /**
         * The listener is called before dismiss, while the dialog is still showing.
         */
        private fun onOpenSettingsClick(dialog: AudioPermissionMandatoryDialog, view: View?) {
            dialog.listener.onBtnOpenSettingsClicked()
            dialog.dismiss()
        }
    }
}
