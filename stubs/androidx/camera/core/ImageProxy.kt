/*
 * Stand-in for CameraX's ImageProxy and ImageInfo (androidx.camera:camera-core), which Maven
 * Central does not serve: one camera frame, its rotation, and its release. Only the members the
 * SDK calls.
 */
package androidx.camera.core

import android.media.Image

interface ImageProxy : AutoCloseable {
    val image: Image?
    val imageInfo: ImageInfo

    override fun close()
}

interface ImageInfo {
    val rotationDegrees: Int
}
