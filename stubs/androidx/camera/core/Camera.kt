/*
 * Stand-in for CameraX's Camera, CameraInfo and UseCase (androidx.camera:camera-core), which Maven
 * Central does not serve: a camera that use cases are bound to, what can be read about it, and the
 * base of the use cases. Only the members the SDK calls.
 */
package androidx.camera.core

interface Camera {
    val cameraInfo: CameraInfo
}

interface CameraInfo

abstract class UseCase
