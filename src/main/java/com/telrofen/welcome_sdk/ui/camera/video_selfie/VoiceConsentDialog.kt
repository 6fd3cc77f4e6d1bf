/*
 * Builds an AlertDialog from the text that newInstance put in its arguments. Its two buttons go to
 * a listener that is set separately.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.telrofen.welcome_sdk.R

/** Shows the consent text the user reads out loud; done goes on, try again lets the user say it again. */
class VoiceConsentDialog : DialogFragment() {

    /**
     * The listener is not kept in the arguments, so after the dialog is recreated it is null until
     * set again, and the buttons then do nothing.
     */
    private var listener: VoiceConsentDialogListener? = null

    fun setVoiceConsentDialogListener(listener: VoiceConsentDialogListener) {
        this.listener = listener
    }

    /**
     * requireArguments throws if the dialog was made without arguments, so create it through
     * newInstance.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.onboard_sdk_video_selfie_say_out_loud)
            .setMessage(requireArguments().getString(ARG_TEXT))
            .setPositiveButton(R.string.onboard_sdk_video_selfie_done) { _, _ -> listener?.onVoiceConsentDialogDoneButtonClick() }
            .setNegativeButton(R.string.onboard_sdk_video_selfie_voice_consent_try_again) { _, _ ->
                listener?.onVoiceConsentDialogTryAgainButtonClick()
            }
            .create()

    companion object {
        private const val ARG_TEXT = "text"

        @JvmStatic
        fun newInstance(text: String): VoiceConsentDialog =
            VoiceConsentDialog().apply { arguments = Bundle().apply { putString(ARG_TEXT, text) } }
    }
}
