/*
 * Stand-in for CameraX's PreviewView (androidx.camera:camera-view), which Maven Central does not
 * serve: the view a camera preview is shown in, and the surface provider a Preview use case is
 * given for it. Only the members the SDK calls.
 */
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val surfaceProvider: Preview.SurfaceProvider = object : Preview.SurfaceProvider {}
}
