package camera

import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Quality

/**
 * [lensFacing] when the device has a camera facing that way, else -1.
 */
fun ProcessCameraProvider.getCameraSelector(lensFacing: Int): Int =
    if (hasCamera(CameraSelector.Builder().requireLensFacing(lensFacing).build())) lensFacing else -1

/**
 * The preview size of a recording quality (SD 480p, HD 720p, FHD 1080p, UHD 2160p); the lowest and
 * highest qualities, used when the camera names none of these, are taken as SD and UHD.
 */
fun getPreviewResolution(quality: Quality): Size = when (quality) {
    Quality.UHD, Quality.HIGHEST -> Size(3840, 2160)
    Quality.FHD -> Size(1920, 1080)
    Quality.HD -> Size(1280, 720)
    else -> Size(720, 480)
}
