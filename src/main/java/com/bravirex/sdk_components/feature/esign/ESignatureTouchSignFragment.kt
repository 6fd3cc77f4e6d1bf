/*
 * Turns the drawn signature into a PNG file in the app cache and uploads it with the prefetched
 * verification id. The pad's listener enables the sign button only while something is drawn. A tap
 * on sign disables the button, writes the file and uploads it in the view lifecycle scope. Success
 * opens the next step; failure opens the error screen with the message for the error type.
 */
package com.bravirex.sdk_components.feature.esign

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.startup.ModuleHolder
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.telrofen.welcome_sdk.commons.ui.SignatureView
import errors.getMessage
import java.io.File
import kotlinx.coroutines.launch
import screens.FragmentScreen

/**
 * The touch signature of the e-signature step: drawn on the pad, it is sent as a PNG image once
 * something is drawn, and the flow goes on to its next step.
 */
internal class ESignatureTouchSignFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_e_signature_touch_sign) {

    override val screenName = "touchSignature"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pad = view.requireViewById<SignatureView>(R.id.signaturePad)
        val sign = view.requireViewById<View>(R.id.btnSign)
        pad.setOnSignatureUpdatedListener(object : SignatureView.OnSignatureUpdatedListener {
            override fun onSignatureUpdated(signatureEmpty: Boolean) {
                // Sign stays disabled while the pad reports it is empty, so an empty bitmap is
                // never sent from here.
                sign.isEnabled = !signatureEmpty
            }

            override fun onSignatureTouched() = Unit
        })
        view.requireViewById<View>(R.id.utvClear).setOnClickListener { pad.clearSignature() }
        sign.setOnClickListener {
            // Disabled before writing, so a second tap cannot start another write and upload while
            // this one runs.
            sign.isEnabled = false
            // A fixed name in the cache directory, so each signature overwrites the previous file.
            val file = File(requireContext().cacheDir, SIGNATURE_FILE)
            // PNG is lossless and ignores the quality value of 100. use closes the stream before
            // the upload reads the file.
            file.outputStream().use { pad.signatureBitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            viewLifecycleOwner.lifecycleScope.launch {
                val error = ModuleHolder.repoModule.eSignSignatureTouchSignUploadRepo().upload(
                    ModuleHolder.toolsModule.prefetchDataHolder().prefetchedData().verificationId, file.path
                ).error
                if (error == null) navigation.openNextStep()
                else navigation.navigateTo(BaseErrorFragment.newInstance(error.type.getMessage(requireContext())))
            }
        }
    }

    companion object {
        private const val SIGNATURE_FILE = "signature.png"

        fun newInstance() = FragmentScreen(R.id.toESignatureTouchSign)
    }
}
