/*
 * Stand-in for CameraX's Quality and QualitySelector (androidx.camera:camera-video), which Maven
 * Central does not serve: the video qualities a recorder can be asked for, and which of them a camera
 * records. The stand-in device's cameras record SD, HD and FHD. Only the members the SDK calls.
 */
package androidx.camera.video

import androidx.camera.core.CameraInfo

class Quality private constructor(private val name: String) {
    override fun toString() = name

    companion object {
        @JvmField val SD = Quality("SD")
        @JvmField val HD = Quality("HD")
        @JvmField val FHD = Quality("FHD")
        @JvmField val UHD = Quality("UHD")
        @JvmField val LOWEST = Quality("LOWEST")
        @JvmField val HIGHEST = Quality("HIGHEST")
    }
}

class QualitySelector private constructor() {
    companion object {
        @JvmStatic
        fun from(quality: Quality) = QualitySelector()

        @JvmStatic
        fun getSupportedQualities(cameraInfo: CameraInfo): List<Quality> = listOf(Quality.SD, Quality.HD, Quality.FHD)
    }
}
