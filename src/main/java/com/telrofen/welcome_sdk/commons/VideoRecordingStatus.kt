package com.telrofen.welcome_sdk.commons

import com.telrofen.welcome_sdk.modules.ScreenRecordModule
import io.reactivex.Completable
import io.reactivex.subjects.BehaviorSubject

/** What happened to a step's screen recording. */
sealed class VideoRecordingEvent {
    abstract val module: ScreenRecordModule

    /** VideoUploadJobService has asked for the recording's upload URL and goes on with the upload. */
    data class VideoRecordingUploadStarted(override val module: ScreenRecordModule) : VideoRecordingEvent()
}

/**
 * The state of the steps' screen recordings: the upload job posts its progress here, and a screen that must not go
 * on before a step's recording is on its way waits for it.
 */
object VideoRecordingStatus {

    private val uploadsStarted = BehaviorSubject.createDefault(emptySet<ScreenRecordModule>())

    @JvmStatic
    fun post(event: VideoRecordingEvent) {
        when (event) {
            is VideoRecordingEvent.VideoRecordingUploadStarted ->
                synchronized(this) { uploadsStarted.onNext(uploadsStarted.value!! + event.module) }
        }
    }

    /** Completes once the upload of each of the modules' recordings has started. */
    @JvmStatic
    fun waitForModules(modules: List<ScreenRecordModule>): Completable =
        uploadsStarted.filter { it.containsAll(modules) }.firstElement().ignoreElement()
}
