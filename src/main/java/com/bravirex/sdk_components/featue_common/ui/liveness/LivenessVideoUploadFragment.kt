/*
 * Shows a still preview of a recorded liveness video while its view model uploads that video, then
 * reacts to the upload state. The fragment collects the view model's state and maps each value to
 * a result: a loading bar for loading, an error dialog for an error, and navigation to the
 * liveness instructions screen on success. The texture listener and the start/stop callbacks share
 * the `surface` and `mediaPlayer` fields. A player is built only once a surface exists, and it is
 * released on stop or when the surface is destroyed.
 */
package com.bravirex.sdk_components.featue_common.ui.liveness

import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentVideoUploadBinding
import app.startup.ModuleHolder
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity as LauncherActivity
import screens.FragmentScreen
import media.mirrorVideo
import videoupload.LivenessVideoUploadStateError
import videoupload.LivenessVideoUploadStateLoaded
import videoupload.LivenessVideoUploadStateLoading
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar

internal class LivenessVideoUploadFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_video_upload) {

    companion object {
        /**
         * When the error dialog is dismissed, verification is closed for these error types and for
         * a null type; any other error only dismisses the dialog.
         */
        private val UNRECOVERABLE_ERRORS = listOf(
            MediaVerificationError.FATAL_VIDEO,
            MediaVerificationError.FATAL_UPLOAD,
            MediaVerificationError.FATAL_LIVENESS
        )

        /**
         * Uploads the video at [path]; its preview shows the frame at [startTime] milliseconds.
         */
        fun newInstance(path: String, startTime: Int, isFrontLens: Boolean, biometryType: BiometryType) =
            FragmentScreen(
                R.id.toVideoUpload,
                Bundle().apply {
                    // These keys must match the ones read back by the lazy properties below.
                    putString("ARG_VIDEO_PATH", path)
                    putInt("ARG_VIDEO_FRAME_TIME", startTime)
                    putBoolean("ARG_FRONT_LENS", isFrontLens)
                    // The enum travels as its name and is restored with `valueOf`, which throws if
                    // the stored name is not a `BiometryType` constant.
                    putString("ARG_BIOMETRY_TYPE", biometryType.name)
                },
            )
    }

    private val binding by viewBinding<MetamapFragmentVideoUploadBinding>(MetamapFragmentVideoUploadBinding::bind)

    /**
     * Arguments are read on first access; `!!` throws if the path argument is absent.
     */
    private val path: String by lazy {
        requireArguments().getString("ARG_VIDEO_PATH")!!
    }

    private val isFrontLens: Boolean by lazy {
        requireArguments().getBoolean("ARG_FRONT_LENS")
    }

    private val frameTime: Int by lazy {
        requireArguments().getInt("ARG_VIDEO_FRAME_TIME")
    }

    private val biometryType: BiometryType by lazy {
        BiometryType.valueOf(requireArguments().getString("ARG_BIOMETRY_TYPE")!!)
    }

    /**
     * The factory hands `path` to the view model, so the path argument is read when the view model
     * is first created.
     */
    private val videoUploadVm: LivenessVideoUploadVm by viewModels {
        viewModelFactory {
            addInitializer(LivenessVideoUploadVm::class) {
                LivenessVideoUploadVm(
                    videoRepository = ModuleHolder.repoModule.videoLivenessRepo(),
                    commonRepository = ModuleHolder.repoModule.translationsRepo(),
                    videoPath = path,
                    sessionStore = ModuleHolder.toolsModule.prefetchDataHolder()
                )
            }
        }
    }

    /**
     * A player exists only while a surface is held and the fragment is started;
     * `prepareMediaPlayer` sets it and the lifecycle callbacks clear it.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var surface: Surface? = null

    override val screenName: String
        get() = "VideoUpload"

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.setTheme(MetamapToolbar.Theme.NONE)
    }

    override fun initPoweredByView(poweredBy: View, isDarkValue: Boolean) {
        super.initPoweredByView(poweredBy, false)
    }

    /**
     * On the first start the surface is still null, so the texture listener builds the player.
     * After a stop, this rebuilds it if the surface survived.
     */
    override fun onStart() {
        super.onStart()
        if (surface != null && mediaPlayer == null) {
            prepareMediaPlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        // Clearing the field afterwards lets `onStart` recognise that a new player is needed.
        mediaPlayer?.run {
            stop()
            release()
        }
        mediaPlayer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is suspended while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            videoUploadVm.state.collect { state ->
                when (state) {
                    is LivenessVideoUploadStateLoading -> {
                        binding.pbLoading.visibility = View.VISIBLE
                    }

                    is LivenessVideoUploadStateError -> {
                        binding.pbLoading.isInvisible = true
                        showErrorDialog(
                            title = state.title,
                            subtitle = state.subtitle,
                            errorType = state.error.type
                        ) {
                            if (state.error.type in UNRECOVERABLE_ERRORS || state.error.type == null)
                                closeVerification()
                        }
                    }

                    is LivenessVideoUploadStateLoaded -> {
                        binding.pbLoading.isInvisible = true
                        (requireActivity() as LauncherActivity).openLivenessInstructionsFragment(
                            biometryType
                        )
                    }

                    else -> binding.pbLoading.isInvisible = true
                }
            }
        }
        binding.tvTextureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                // The wrapped surface is kept so that `onStart` can reuse it after a stop.
                this@LivenessVideoUploadFragment.surface = Surface(surface)
                prepareMediaPlayer()
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) = Unit

            // Returning true lets the TextureView release the SurfaceTexture; the player and the
            // wrapper are released first so nothing renders into it afterwards.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                mediaPlayer?.release()
                mediaPlayer = null
                this@LivenessVideoUploadFragment.surface?.release()
                this@LivenessVideoUploadFragment.surface = null
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
        }
        // Back presses open the finish-verification dialog instead of leaving. The callback is
        // removed with the view lifecycle.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, onBackPressedCallback { showFinishVerificationDialog() })
    }

    private fun prepareMediaPlayer() {
        val player = MediaPlayer()
        try {
            // The order matters: surface, then data source, then `prepare`, because `seekTo` needs
            // a prepared player. Playback is never started, so only the seeked frame is shown.
            player.setSurface(surface)
            player.setDataSource(requireContext(), Uri.parse(path))
            player.prepare()
            binding.tvTextureView.mirrorVideo(player, isFrontLens)
            val time = frameTime
            // `SEEK_CLOSEST` needs API 26 and lands on the exact frame, for example 1500 ms. On
            // older devices `seekTo(int)` goes to the previous sync frame, which may be earlier.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                player.seekTo(time.toLong(), MediaPlayer.SEEK_CLOSEST)
            } else {
                player.seekTo(time)
            }
        } catch (e: Exception) {
            // A failed preview is not reported; the broken player is released and not kept.
            e.stackTraceToString()
            player.release()
            return
        }
        // The field is assigned only on success, so after a failure it stays null and `onStart`
        // may try again.
        mediaPlayer = player
    }
}
