package com.telrofen.welcome_sdk.commons

import com.telrofen.welcome_sdk.modules.ScreenRecordModule
import io.reactivex.Completable
import io.reactivex.subjects.BehaviorSubject

/** What happened to a step's screen recording. */
sealed class VideoRecordingEvent {
    abstract val module: ScreenRecordModule

    /** VideoUploadJobService has scheduled the upload of the step's recording. */
    data class VideoRecordingUploadScheduled(override val module: ScreenRecordModule) : VideoRecordingEvent()

    /** VideoUploadJobService has asked for the recording's upload URL and goes on with the upload. */
    data class VideoRecordingUploadStarted(override val module: ScreenRecordModule) : VideoRecordingEvent()
}

/**
 * The state of the steps' screen recordings: the upload job posts its progress here, and a screen that must not go
 * on before a step's recording is on its way waits for it. A step whose recording was never scheduled is not waited for.
 */
object VideoRecordingStatus {

    private val uploadsPending = BehaviorSubject.createDefault(emptySet<ScreenRecordModule>())

    @JvmStatic
    fun post(event: VideoRecordingEvent) {
        when (event) {
            is VideoRecordingEvent.VideoRecordingUploadScheduled ->
                synchronized(this) { uploadsPending.onNext(uploadsPending.value!! + event.module) }
            is VideoRecordingEvent.VideoRecordingUploadStarted ->
                synchronized(this) { uploadsPending.onNext(uploadsPending.value!! - event.module) }
        }
    }

    /** Completes once the upload of each of the modules' scheduled recordings has started. */
    @JvmStatic
    fun waitForModules(modules: List<ScreenRecordModule>): Completable =
        uploadsPending.filter { pending -> modules.none(pending::contains) }.firstElement().ignoreElement()
}
