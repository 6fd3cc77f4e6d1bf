/*
 * Sets the screen up by inflating its binding, injecting a new presenter built around this screen,
 * and adding the recording fragment on a fresh start. The fragment then reports each progress
 * step, whose name goes to the preview text, and its end. A successful recording gives way to the
 * upload fragment unless capture-only mode is on. A failed one, or the joined audio and video, is
 * published through the presenter. On destroy the presenter is told first and the binding is
 * dropped after.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie

import android.os.Bundle
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityVideoSelfieBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording.VideoRecordingFragment
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload.VideoUploadFragment

/**
 * Hosts the video selfie: the recording (VideoRecordingFragment), then the upload of what was recorded
 * (VideoUploadFragment). The bottom view names the step the recording is at. A recording that ends without success,
 * or the joined recording in capture-only mode, is the video selfie's result.
 */
class VideoSelfieActivity : BaseActivity(), VideoSelfieContract.View, VideoRecordingFragment.VideoSelfieProgressListener {

    lateinit var presenter: VideoSelfiePresenter
    var binding: OnboardSdkActivityVideoSelfieBinding? = null

    override val screenName: ScreenName
        get() = ScreenName.VIDEO_SELFIE

    override val module: Modules
        get() = Modules.VIDEO_ONBOARDING

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityVideoSelfieBinding.inflate(layoutInflater).also { setContentView(it.root) }
        // The presenter is built through its factory from a module that wraps this screen as the
        // view, then set through the members injector.
        VideoSelfieActivity_MembersInjector.injectPresenter(
            this,
            VideoSelfiePresenter_Factory.newInstance(VideoSelfiePresenterModule(this).provideVideoSelfieView())
        )
        // After a recreation the fragment manager restores the recording fragment itself, so
        // adding it again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, VideoRecordingFragment()).commit()
        }
    }

    override fun safeOnDestroy() {
        presenter.onDestroy()
        binding = null
        super.safeOnDestroy()
    }

    override fun onStartVsProgressStep(state: VideoSelfieScanState) {
        // The enum name is shown as it is, for example SCANNING_FACE.
        binding?.previewView?.text = state.name
    }

    override fun onFinishVsProgressStep(state: VideoSelfieScanState) {
        binding?.previewView?.text = ""
    }

    override fun onFinishUsingCamera(result: VideoSelfieResult) {
        // A success in capture-only mode takes neither branch and publishes nothing here.
        if (result.resultCode == ResultCode.SUCCESS && !IncodeWelcome.getInstance().isCaptureOnlyMode) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, VideoUploadFragment.newInstance(false))
                .commit()
        } else if (result.resultCode != ResultCode.SUCCESS) {
            presenter.publishResult(result)
        }
    }

    override fun onFinishConcatAudioVideo(result: VideoSelfieResult) {
        presenter.publishResult(result)
    }
}
