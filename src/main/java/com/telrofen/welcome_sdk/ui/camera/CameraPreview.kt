package com.telrofen.welcome_sdk.ui.camera

import android.content.Context
import android.graphics.Bitmap
import android.hardware.Camera
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import io.reactivex.functions.Consumer
import java.io.IOException

/**
 * The camera preview of a camera screen: a surface showing the device camera (android.hardware.Camera) that the
 * screen opens with [start] and lets go with [stop]. Screens zoom it about a vertical point (the video selfie zooms
 * it into the face frame) and take single preview frames from it as bitmaps.
 */
class CameraPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), SurfaceHolder.Callback {

    private val surfaceView = SurfaceView(context)
    private var camera: Camera? = null
    private var surfaceReady = false
    private var verticalBias = 0.5f

    /** The scale the preview is zoomed to, set by [prepareCameraPreviewScaleAnimation]. */
    var cameraScale = 1.0f
        private set

    init {
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        surfaceView.holder.addCallback(this)
    }

    /** Opens the camera [cameraId] and shows its preview; a camera that cannot be opened shows nothing. */
    fun start(cameraId: Int) {
        stop()
        camera = try {
            Camera.open(cameraId)
        } catch (e: RuntimeException) {
            null
        }
        startPreview()
    }

    fun stop() {
        camera?.let {
            it.stopPreview()
            it.release()
        }
        camera = null
    }

    /** The preview is zoomed about the point this far down its height (0 top, 1 bottom). */
    fun setVerticalBias(bias: Float) {
        verticalBias = bias
        pivotX = width / 2f
        pivotY = height * bias
    }

    fun prepareCameraPreviewScaleAnimation(scale: Float) {
        cameraScale = scale
    }

    /** Zooms the preview to [cameraScale], then runs [onEnd]. */
    fun animateCameraPreviewScale(onEnd: Runnable) {
        animate().scaleX(cameraScale).scaleY(cameraScale).withEndAction(onEnd).start()
    }

    /** Hands the next preview frame of the open camera to [callback]. */
    fun getSinglePreviewFrame(callback: Consumer<Bitmap>) {
        camera?.setOneShotPreviewCallback { data, frameCamera ->
            val size = frameCamera.parameters.previewSize
            callback.accept(nv21ToBitmap(data, size.width, size.height))
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setVerticalBias(verticalBias)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        startPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false
        camera?.stopPreview()
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    private fun startPreview() {
        val camera = camera ?: return
        try {
            if (surfaceReady) {
                camera.setPreviewDisplay(surfaceView.holder)
            }
            camera.startPreview()
        } catch (e: IOException) {
            stop()
        }
    }

    private fun nv21ToBitmap(data: ByteArray, width: Int, height: Int): Bitmap {
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                val luma = (data[y * width + x].toInt() and 0xff) - 16
                val uvIndex = width * height + (y shr 1) * width + (x and 1.inv())
                val v = (data[uvIndex].toInt() and 0xff) - 128
                val u = (data[uvIndex + 1].toInt() and 0xff) - 128
                val c = 1.164f * maxOf(luma, 0)
                val r = (c + 1.596f * v).toInt().coerceIn(0, 255)
                val g = (c - 0.813f * v - 0.391f * u).toInt().coerceIn(0, 255)
                val b = (c + 2.018f * u).toInt().coerceIn(0, 255)
                pixels[y * width + x] = (0xff shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
