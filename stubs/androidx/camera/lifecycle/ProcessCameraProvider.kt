/*
 * Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle), which Maven
 * Central does not serve: the process's access to the device's cameras. The device it stands for has
 * a front and a back camera, which keep no state between bindings. Only the members the SDK calls.
 */
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.concurrent.futures.ResolvableFuture
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider private constructor() {

    fun hasCamera(cameraSelector: CameraSelector): Boolean = cameraSelector.lensFacing in LENSES

    /**
     * Throws IllegalArgumentException when the device has no camera the selector accepts.
     */
    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase): Camera {
        require(hasCamera(cameraSelector)) { "No camera with lens facing ${cameraSelector.lensFacing}" }
        return object : Camera {
            override val cameraInfo = object : CameraInfo {}
        }
    }

    fun unbindAll() = Unit

    companion object {
        private val LENSES = setOf(CameraSelector.LENS_FACING_FRONT, CameraSelector.LENS_FACING_BACK)

        private val instance by lazy { ProcessCameraProvider() }

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            ResolvableFuture.create<ProcessCameraProvider>().apply { set(instance) }
    }
}
