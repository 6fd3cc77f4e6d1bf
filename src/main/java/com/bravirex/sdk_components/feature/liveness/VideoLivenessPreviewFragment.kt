/*
 * Plays back a recorded liveness video on a TextureView, muted and looping, and lets the user
 * either go on to upload it or discard it and retry. The video path and front-lens flag come from
 * the arguments bundle that newInstance builds. Playback starts when the surface texture becomes
 * available. It also restarts in onStart when a surface still exists but onStop has released the
 * player. The player and surface are kept as fields so these callbacks can hand off to each other.
 * Retry and system back both delete the recording before navigating back, while upload passes the
 * current playback position to the upload screen.
 */
package com.bravirex.sdk_components.feature.liveness

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import analytics.ClickedEvent
import analytics.UserActionEvent
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentLivenessPreviewBinding
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.core.utils.AppFileManager
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.liveness.LivenessVideoUploadFragment as VideoUploadFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import reporting.ErrorReporter
import screens.FragmentScreen
import analytics.track as trackEvent
import utils.setDebouncedClickListener as clickWithDebounce
import media.mirrorVideo as rotateVideo

internal class VideoLivenessPreviewFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_liveness_preview) {

    /**
     * Read on first use; the `!!` throws if the bundle has no ARG_VIDEO_PATH, so the fragment has
     * to be created through newInstance.
     */
    private val pathLazy = lazy { requireArguments().getString(ARG_VIDEO_PATH)!! }
    private val path by pathLazy

    /**
     * getBoolean yields false when the key is absent.
     */
    private val frontLensLazy = lazy { requireArguments().getBoolean(ARG_FRONT_LENS) }
    private val isFrontLens by frontLensLazy

    private val binding by ViewBindingDelegate { fragment: Fragment ->
        MetamapFragmentLivenessPreviewBinding.bind(fragment.requireView())
    }

    /**
     * Set by startPlayback and released then nulled by onStop and by the upload click, so later
     * calls see that no player exists.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Wraps the TextureView's SurfaceTexture while it exists; onStart checks it to decide whether
     * playback can resume.
     */
    private var previewSurface: Surface? = null

    override val screenName: String = "LivenessPreview"

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.setTheme(MetamapToolbar.Theme.NONE)
    }

    override fun initPoweredByView(poweredBy: View, isExpActive: Boolean) {
        // Ignores isExpActive and always passes false to the base implementation.
        super.initPoweredByView(poweredBy, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this fragment's lifecycle, so the callback is active only while the fragment is
        // started; back discards the recording before leaving.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        AppFileManager.deleteFile(path)
                        navigation.back()
                    }
                },
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    override fun onStart() {
        super.onStart()
        // On the first start the surface does not exist yet, so the texture listener starts
        // playback instead; after a stop/start cycle with a live surface, this line restarts it.
        if (previewSurface != null && mediaPlayer == null) startPlayback()
    }

    override fun onStop() {
        super.onStop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun setUpViews() = with(binding) {
        ivUpload.clickWithDebounce {
            trackEvent(UserActionEvent(ClickedEvent(), screenName, "doneButton"))
            // Read before release; with no player it falls back to 0, e.g. 3200 ms into the clip
            // gives startTime 3200.
            val position = mediaPlayer?.currentPosition ?: 0
            mediaPlayer?.release(); mediaPlayer = null
            navigation.navigateTo(
                VideoUploadFragment.newInstance(
                    path = path,
                    startTime = position,
                    isFrontLens = isFrontLens,
                    biometryType = BiometryType.SELFIE_VIDEO,
                ),
            )
        }

        ivRetryCTA.clickWithDebounce {
            AppFileManager.deleteFile(path)
            navigation.back()
        }

        binding.tvTextureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(t: SurfaceTexture, width: Int, height: Int) {
                // MediaPlayer renders to a Surface, not directly to a SurfaceTexture.
                previewSurface = Surface(t)
                startPlayback()
            }
            override fun onSurfaceTextureSizeChanged(t: SurfaceTexture, width: Int, height: Int) {}
            override fun onSurfaceTextureDestroyed(t: SurfaceTexture): Boolean {
                previewSurface?.release()
                previewSurface = null
                // Returning true lets the TextureView release the SurfaceTexture itself once this
                // callback returns.
                return true
            }
            override fun onSurfaceTextureUpdated(t: SurfaceTexture) {}
        }
    }

    private fun startPlayback() {
        // Releases any earlier player so repeated calls do not leave one running.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer().apply {
            try {
                setSurface(previewSurface)
                setDataSource(requireContext(), path.toUri())
                // The completion listener only reads the fragment's view.
                setOnCompletionListener { view }
                // Synchronous prepare blocks the calling thread until the file is ready, and it
                // must finish before start.
                prepare()
                setVolume(0f, 0f)
                isLooping = true
                binding.tvTextureView.rotateVideo(this, isFrontLens)
                start()
            } catch (e: Exception) {
                ErrorReporter.report(e.stackTraceToString())
            }
        }
    }

    companion object {
        private const val ARG_VIDEO_PATH = "ARG_VIDEO_PATH"
        private const val ARG_FRONT_LENS = "ARG_FRONT_LENS"

        /**
         * Only this factory puts both argument keys that the lazy fields read.
         */
        fun newInstance(path: String, isFrontLens: Boolean): FragmentScreen =
            FragmentScreen(
                R.id.toLivenessPreview,
                Bundle().apply {
                    putString(ARG_VIDEO_PATH, path)
                    putBoolean(ARG_FRONT_LENS, isFrontLens)
                },
            )
    }
}
