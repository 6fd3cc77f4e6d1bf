/*
 * Stand-in for CameraX's VideoCapture, Recorder, PendingRecording, Recording and FileOutputOptions
 * (androidx.camera:camera-video), which Maven Central does not serve: a recording to a file. The
 * stand-in camera makes the frames itself (StandInVideo), as many as the recording lasted at its frame
 * rate, and records no sound. Only the members the SDK calls.
 */
package androidx.camera.video

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import androidx.camera.core.UseCase
import androidx.core.util.Consumer
import java.io.File
import java.util.concurrent.Executor
import kotlin.concurrent.thread

class VideoCapture<T> private constructor(val output: T) : UseCase() {
    companion object {
        @JvmStatic
        fun <T> withOutput(output: T) = VideoCapture(output)
    }
}

class Recorder private constructor() {

    fun prepareRecording(context: Context, outputOptions: FileOutputOptions) = PendingRecording(outputOptions.file)

    class Builder {
        fun setQualitySelector(qualitySelector: QualitySelector) = this

        fun build() = Recorder()
    }
}

class FileOutputOptions private constructor(val file: File) {
    class Builder(private val file: File) {
        fun build() = FileOutputOptions(file)
    }
}

class PendingRecording internal constructor(private val file: File) {

    /**
     * The stand-in camera has no microphone: the recording stays silent.
     */
    fun withAudioEnabled() = this

    /**
     * Starts recording; [listener] hears the recording's events on [listenerExecutor].
     */
    fun start(listenerExecutor: Executor, listener: Consumer<VideoRecordEvent>) =
        Recording(file, listenerExecutor, listener)
}

class Recording internal constructor(
    private val file: File,
    private val executor: Executor,
    private val listener: Consumer<VideoRecordEvent>,
) {
    private val startedAt = SystemClock.elapsedRealtime()
    private var stopped = false

    init {
        executor.execute { listener.accept(VideoRecordEvent.Start()) }
    }

    /**
     * Ends the recording: the file is written off the caller's thread, then the listener hears
     * Finalize, with ERROR_NO_VALID_DATA (and no file) when the recording was too short for a frame.
     * Later calls do nothing.
     */
    fun stop() {
        if (stopped) return
        stopped = true
        val frames = ((SystemClock.elapsedRealtime() - startedAt) * StandInVideo.FRAME_RATE / 1000).toInt()
        thread(name = "stand-in-recording") {
            if (frames > 0) StandInVideo.write(file, frames)
            val error = if (frames > 0) VideoRecordEvent.Finalize.ERROR_NONE else VideoRecordEvent.Finalize.ERROR_NO_VALID_DATA
            executor.execute { listener.accept(VideoRecordEvent.Finalize(OutputResults(Uri.fromFile(file)), error)) }
        }
    }
}
