/*
 * Plays a video from a Uri inside a circular window. A TextureView fills the frame, and a
 * MediaPlayer renders into a Surface built from its SurfaceTexture. playVideo first releases any
 * earlier player, then installs a listener that creates, prepares and starts a new player once the
 * surface exists. If the surface already exists, playVideo calls that listener directly.
 * dispatchDraw clips all children to a circle centred in the view.
 */
package com.bravirex.sdk_components.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.TextureView.SurfaceTextureListener
import android.widget.FrameLayout
import kotlin.math.min

internal class RoundVideoView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val textureView = TextureView(context)
    private var mediaPlayer: MediaPlayer? = null

    /**
     * These values are computed once, on first access during drawing, from the size at that
     * moment; a 200×100 view gives a centre of (100, 50) and a radius of 50.
     */
    private val centerX by lazy { width / 2f }
    private val centerY by lazy { height / 2f }
    private val radius by lazy { min(centerX, centerY) }
    private val shapePath by lazy {
        Path().apply { addCircle(centerX, centerY, radius, Path.Direction.CW) }
    }

    init {
        textureView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
        )
        addView(textureView)
    }

    fun playVideo(
        uri: Uri,
        loop: Boolean = true,
        volume: Float = 0f,
    ) {
        // Any earlier player is stopped and released before the new listener replaces the old one.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        textureView.surfaceTextureListener = object : SurfaceTextureListener {

            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                mediaPlayer = MediaPlayer().apply {
                    val surfaceHolder = Surface(surface)
                    setSurface(surfaceHolder)
                    // prepare() blocks until the player is ready. The return inside apply leaves
                    // onSurfaceTextureAvailable, so a failed player is released and mediaPlayer
                    // stays null.
                    try {
                        setDataSource(context, uri)
                        prepare()
                    } catch (e: Exception) {
                        release()
                        return
                    }
                    // The same volume is used for both channels; the default of 0 plays muted.
                    setVolume(volume, volume)
                    isLooping = loop
                    start()
                }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                mediaPlayer?.stop()
                mediaPlayer?.release()
                mediaPlayer = null
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true
            }
        }
        // An already available surface does not raise the available callback again, so the
        // listener is invoked by hand with the current texture and size.
        if (textureView.isAvailable) {
            textureView.surfaceTexture?.let {
                textureView.surfaceTextureListener?.onSurfaceTextureAvailable(it, textureView.width, textureView.height)
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The circle is clipped before the children draw, so the video outside the circle is cut
        // away.
        canvas.clipPath(shapePath)
        super.dispatchDraw(canvas)
    }
}
