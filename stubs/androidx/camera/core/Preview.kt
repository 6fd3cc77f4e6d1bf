/*
 * Stand-in for CameraX's Preview (androidx.camera:camera-core), which Maven Central does not serve:
 * the use case that shows the camera on a surface. The stand-in camera shows nothing there; its
 * frames go to recordings only. Only the members the SDK calls.
 */
package androidx.camera.core

import android.util.Size

class Preview private constructor() : UseCase() {

    /**
     * Gives the preview the surface it draws on (a PreviewView's).
     */
    interface SurfaceProvider

    fun setSurfaceProvider(provider: SurfaceProvider?) = Unit

    class Builder {
        fun setTargetResolution(resolution: Size) = this

        fun build() = Preview()
    }
}
