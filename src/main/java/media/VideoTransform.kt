package media

import android.graphics.Matrix
import android.media.MediaPlayer
import android.view.TextureView

/**
 * Shows [player]'s video mirrored when it was filmed with the front lens, as the camera's preview
 * showed it to the user; other videos are shown as they are.
 */
fun TextureView.mirrorVideo(player: MediaPlayer, isFrontLens: Boolean) {
    setTransform(Matrix().apply { if (isFrontLens) setScale(-1f, 1f, width / 2f, 0f) })
}
