/*
 * Shows a screen where the user accepts the video selfie step and reports the outcome on the
 * acceptVideoSelfieBus of the IncodeWelcome singleton. A tap on the interaction container
 * publishes SUCCESS and closes the screen. Back publishes USER_CANCELLED before the default back
 * handling. The screen name and module come from fixed companion constants.
 */
package com.telrofen.welcome_sdk.ui.accept_video_selfie

import android.os.Bundle
import android.view.View
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityAcceptVideoSelfieBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.AcceptVideoSelfieResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity

class AcceptVideoSelfieActivity : BaseActivity() {

    private lateinit var binding: OnboardSdkActivityAcceptVideoSelfieBinding

    override val screenName: ScreenName
        get() = acceptScreenName

    override val module: Modules
        get() = acceptModule

    override fun onBackPressed() {
        // Cancellation is published before super.onBackPressed so listeners get the result before
        // the default back behaviour runs.
        IncodeWelcome.getInstance().acceptVideoSelfieBus.onNext(
            AcceptVideoSelfieResult(
                ResultCode.USER_CANCELLED
            )
        )
        super.onBackPressed()
    }

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        // Base setup runs before the binding is inflated and set as content.
        super.safeOnCreate(savedInstanceState)

        binding = OnboardSdkActivityAcceptVideoSelfieBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.apiInteractionContainer.setOnClickListener { view: View ->
            view.preventDoubleClick()
            sendSuccessAndFinish()
        }
    }

    private fun sendSuccessAndFinish() {
        // SUCCESS goes out on the bus first, then the activity finishes.
        IncodeWelcome.getInstance().acceptVideoSelfieBus.onNext(AcceptVideoSelfieResult(ResultCode.SUCCESS))
        finish()
    }

    companion object {
        private val acceptScreenName = ScreenName.ACCEPT_VIDEO_SELFIE
        private val acceptModule = Modules.ACCEPT_VIDEO_SELFIE
    }
}
