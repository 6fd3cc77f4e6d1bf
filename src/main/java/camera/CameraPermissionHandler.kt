package camera

/**
 * A screen that films: it asks for the permissions it lacks, then opens its camera.
 */
interface CameraPermissionHandler {
    fun checkPermissionAndOpenCamera()
}
