/*
 * Stand-in for CameraX's VideoRecordEvent (androidx.camera:camera-video), which Maven Central does
 * not serve: what a recording tells its listener. The stand-in's recordings send Start when they
 * begin and Finalize once the file is written. Only the members the SDK calls.
 */
package androidx.camera.video

import android.net.Uri

abstract class VideoRecordEvent internal constructor() {

    class Start internal constructor() : VideoRecordEvent()

    /**
     * A running recording's progress; the stand-in sends none.
     */
    class Status internal constructor() : VideoRecordEvent()

    /**
     * The recording has ended: [error] is ERROR_NONE when [outputResults] names a playable file.
     */
    class Finalize internal constructor(val outputResults: OutputResults, val error: Int) : VideoRecordEvent() {
        companion object {
            const val ERROR_NONE = 0
            const val ERROR_NO_VALID_DATA = 8
        }
    }
}

class OutputResults internal constructor(val outputUri: Uri)
