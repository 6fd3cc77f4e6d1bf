/*
 * Runs a selfie step followed by phone verification, covering recording until the time limit,
 * playing and retrying the preview, uploading, a refused upload and a refused camera permission.
 * record grants camera and microphone and opens the recorder unless told it is already open. It
 * then taps record once the button is enabled, waits for the stop label and advances the main
 * looper by TIME_LIMIT_MILLIS so the limit ends the take. It returns the preview, whose video path
 * comes from its ARG_VIDEO_PATH argument. The storage shadow in the config makes every path
 * resolve to the default volume, and every test shares the run field, closed after each.
 */
package com.bravirex.sdk_components.feature.liveness

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.liveness.LivenessVideoUploadFragment
import com.bravirex.sdk_components.featue_common.ui.verification.FlowRun
import com.bravirex.sdk_components.feature.phonevalidation.fragment.PhoneInputFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/**
 * The selfie video step, on the CameraX stand-in: instructions, recording, preview, upload.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowDefaultStorageVolume::class])
class LivenessTest {
    private val run = FlowRun("""{"id":"flow-1","steps":[{"id":"selfie"},{"id":"phone-verification"}]}""")

    @After
    fun tearDown() = run.close()

    @Test
    fun selfieStepRecordsUntilItsTimeLimitAndPreviewsTheVideo() {
        // The file the preview points at must hold the recording.
        val video = File(record().path())

        val bytes = video.readBytes()
        // Bytes 4 to 7 of an MP4 hold the ftyp box type, and avc1 marks H.264 video; ISO_8859_1
        // maps each byte to one char so the search sees raw bytes.
        assertEquals("ftyp", String(bytes, 4, 4))
        assertTrue("avc1" in String(bytes, Charsets.ISO_8859_1))
    }

    @Test
    fun previewPlaysTheRecordingAndRetryRecordsAgain() {
        val preview = record()
        val path = preview.path()
        val players = mutableListOf<MediaPlayer>()
        // The listener collects each MediaPlayer created, and the recording's URI is registered
        // with a 1000 ms duration and no preparation delay so the shadow player can play it.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(run.activity, Uri.parse(path)), ShadowMediaPlayer.MediaInfo(1000, 0))
        // The listener is called directly with a 100 by 100 texture; single() also asserts exactly
        // one player was created.
        preview.requireView().requireViewById<TextureView>(R.id.tvTextureView).surfaceTextureListener!!
            .onSurfaceTextureAvailable(SurfaceTexture(0), 100, 100)
        assertTrue(players.single().isPlaying && players.single().isLooping)

        // Retry must delete the first recording and return to the recorder.
        preview.requireView().requireViewById<View>(R.id.ivRetryCTA).performClick()
        run.screen<VideoLivenessRecordFragment>()
        assertFalse(File(path).exists())
        // The recorder is already open after retry, so record is told not to open it again.
        assertTrue(File(record(opened = true).path()).exists())
    }

    @Test
    fun uploadedVideoGoesToTheServiceAndTheFlowGoesOnFromTheInstructions() {
        val path = record().upload()

        run.screen<PhoneInputFragment>()
        val upload = run.standIn.uploads.single()
        assertEquals("video-liveness", upload.mediaType)
        // The uploaded bytes must equal the recorded file exactly.
        assertTrue(File(path).readBytes().contentEquals(upload.bytes))

        // Back from phone input leads to the instructions, not to the preview or the upload
        // screen.
        run.activity.requireViewById<View>(R.id.ivBack).performClick()
        run.screen<LivenessInstructionsFragment>()
    }

    @Test
    fun refusedUploadShowsTheErrorAndTheFlowStays() {
        // Naming video-liveness here makes its upload fail.
        run.standIn.refusedUploads = setOf("video-liveness")
        record().upload()

        // The cast to AlertDialog? gives null until a dialog exists.
        val dialog = run.waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }
        assertEquals("Label server error description", dialog.requireViewById<TextView>(android.R.id.message).text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling lets the button's dismissal run before checking that the upload screen stays and
        // the activity is not finishing.
        shadowOf(Looper.getMainLooper()).idle()
        run.screen<LivenessVideoUploadFragment>()
        assertFalse(run.activity.isFinishing)
        assertTrue(run.standIn.uploads.isEmpty())
    }

    @Test
    fun refusedCameraShowsItsPermissionErrorAndAsksAgainFromThere() {
        openRecorder()
        val request = run.waitFor { shadowOf(run.activity).lastRequestedPermission }
        // Every requested permission is answered denied, using the request's own code.
        run.activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        )

        val error = run.screen<BaseErrorFragment>().requireView()
        assertEquals("Title camera permission denied", error.requireViewById<TextView>(R.id.tvErrorTitle).text.toString())
        error.requireViewById<View>(R.id.btnActionPrimary).performClick()
        run.screen<VideoLivenessRecordFragment>()
        // The identity check waits for a new request object, so the first one is not taken for the
        // repeat.
        val again = run.waitFor { shadowOf(run.activity).lastRequestedPermission.takeIf { it !== request } }
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), again.requestedPermissions.toList())
    }

    private fun openRecorder() {
        run.screen<LivenessInstructionsFragment>().requireView().requireViewById<View>(R.id.btnActionPrimary).performClick()
    }

    /**
     * Allows the camera and the microphone, records until the time limit stops the recording and
     * gives the preview that opens.
     */
    private fun record(opened: Boolean = false): VideoLivenessPreviewFragment {
        // Both permissions are granted before the recorder opens, so no permission request
        // interrupts recording.
        shadowOf(run.activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        if (!opened) openRecorder()
        val button = run.waitFor {
            run.screen<VideoLivenessRecordFragment>().view?.requireViewById<Button>(R.id.btnRecord)?.takeIf { it.isEnabled }
        }
        button.performClick()
        // The stop label shows recording has started; only then is the clock advanced.
        run.waitFor { button.text.takeIf { it == "Label stop" } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(VideoLivenessRecordFragment.TIME_LIMIT_MILLIS))
        // The type is inferred from the return type, so the screen must be the preview once the
        // limit has passed.
        return run.screen()
    }

    private fun VideoLivenessPreviewFragment.path() = requireArguments().getString("ARG_VIDEO_PATH")!!

    /**
     * Sends the previewed video on to its upload; gives its path.
     */
    private fun VideoLivenessPreviewFragment.upload(): String {
        // Read while the preview is still the current screen, before the click moves on to the
        // upload.
        val path = path()
        requireView().requireViewById<View>(R.id.ivUpload).performClick()
        run.screen<LivenessVideoUploadFragment>()
        return path
    }
}
