package com.telrofen.welcome_sdk.commons.utils

import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.telrofen.welcome_sdk.ui.camera.CameraPreview

/** Shows a frame of the camera preview in an image view (the video recording screen's still previews). */
object CameraPreviewUtils {

    /** The preview's next frame shows in [imageView]; then [onShown] runs, on the main thread. */
    @JvmStatic
    fun bindPreview(imageView: ImageView, preview: CameraPreview, onShown: () -> Unit) {
        preview.getSinglePreviewFrame { frame ->
            Handler(Looper.getMainLooper()).post {
                imageView.setImageBitmap(frame)
                onShown()
            }
        }
    }

    /** As [bindPreview], the frame half-transparent over the camera. */
    @JvmStatic
    fun setDebugMask(imageView: ImageView, preview: CameraPreview, onShown: () -> Unit) {
        imageView.alpha = 0.5f
        bindPreview(imageView, preview, onShown)
    }
}
