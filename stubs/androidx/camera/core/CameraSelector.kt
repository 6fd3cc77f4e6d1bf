/*
 * Stand-in for CameraX's CameraSelector (androidx.camera:camera-core), which Maven Central does not
 * serve: which of the device's cameras a use case wants, by the way its lens faces. Only the members
 * the SDK calls.
 */
package androidx.camera.core

class CameraSelector private constructor(val lensFacing: Int) {

    class Builder {
        private var lensFacing = LENS_FACING_BACK

        fun requireLensFacing(lensFacing: Int) = apply { this.lensFacing = lensFacing }

        fun build() = CameraSelector(lensFacing)
    }

    companion object {
        const val LENS_FACING_FRONT = 0
        const val LENS_FACING_BACK = 1
    }
}
