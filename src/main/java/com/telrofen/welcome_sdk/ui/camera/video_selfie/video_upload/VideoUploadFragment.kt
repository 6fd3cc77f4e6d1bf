/*
 * Runs the upload screen: onCreate builds the presenter on the SDK's repository with this fragment
 * as its view and hands it the audio flag, onViewCreated starts the upload, and the presenter
 * answers through startNextStep, showError or showNetworkError, which swap the progress indicator
 * for a message.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.VideoSelfieResult

/**
 * Uploads the recorded video selfie, showing progress; a failed step can be tried again. When the upload ends the
 * result goes to the host and the screen closes.
 */
class VideoUploadFragment : Fragment(), VideoUploadContract.View {

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var mPresenter: VideoUploadPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VideoUploadFragment_MembersInjector.injectMPresenter(
            this,
            VideoUploadPresenter_Factory.newInstance(
                IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent.incodeRepository,
                VideoUploadPresenterModule_ProvideVideoUploadViewFactory.provideVideoUploadView(VideoUploadPresenterModule(this))
            )
        )
        // Must come after the injection above; requireArguments throws when the fragment was made
        // without arguments, so create it through newInstance.
        mPresenter.isAudioDisabled = requireArguments().getBoolean(ARG_AUDIO_DISABLED)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.onboard_sdk_fragment_video_upload, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry reruns upload, which hides the message and the button again before asking the
        // presenter.
        view.requireViewById<View>(R.id.retryButton).setOnClickListener { upload() }
        // Starts an upload each time a view is created, not only the first time.
        upload()
    }

    override fun onDestroy() {
        // Tells the presenter before the fragment's own teardown runs.
        mPresenter.onDestroy()
        super.onDestroy()
    }

    override fun startNextStep(success: Boolean) {
        // true maps to SUCCESS and false to ERROR; the result is published before the activity is
        // closed.
        mPresenter.publishResult(VideoSelfieResult(if (success) ResultCode.SUCCESS else ResultCode.ERROR))
        activity?.finish()
    }

    override fun showError(canRetry: Boolean) = showMessage(R.string.onboard_sdk_video_upload_error, canRetry)

    override fun showNetworkError() = showMessage(R.string.onboard_sdk_no_internet_connection, true)

    private fun upload() {
        val view = requireView()
        view.requireViewById<View>(R.id.progress).visibility = View.VISIBLE
        view.requireViewById<View>(R.id.errorText).visibility = View.GONE
        view.requireViewById<View>(R.id.retryButton).visibility = View.GONE
        mPresenter.uploadVideo()
    }

    private fun showMessage(message: Int, canRetry: Boolean) {
        // The presenter can answer after the view is gone; then nothing is shown.
        val view = view ?: return
        view.requireViewById<View>(R.id.progress).visibility = View.GONE
        view.requireViewById<TextView>(R.id.errorText).apply {
            setText(message)
            visibility = View.VISIBLE
        }
        // With canRetry false only the message stays, leaving no way to try again on this screen.
        view.requireViewById<View>(R.id.retryButton).visibility = if (canRetry) View.VISIBLE else View.GONE
    }

    companion object {
        const val ARG_AUDIO_DISABLED = "audioDisabled"

        fun newInstance(audioDisabled: Boolean) = VideoUploadFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_AUDIO_DISABLED, audioDisabled) }
        }
    }
}
