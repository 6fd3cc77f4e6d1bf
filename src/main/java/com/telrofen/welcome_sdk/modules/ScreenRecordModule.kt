/*
 * Ties each recorded capture step to its upload type and to the two events that report its upload.
 * The recording's path is the upload type plus .mp4 inside the repository's screen-recordings
 * directory, so SELFIE maps to selfie.mp4 and each step has one fixed file. The companion's static
 * accessors expose the private events to Java, and deleteAllRecordings removes the file of every
 * step.
 */
package com.telrofen.welcome_sdk.modules

import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import java.io.File

/**
 * A capture step whose screen is recorded: the recording is stored in the repository's screen-recordings folder and
 * uploaded by VideoUploadJobService under the step's upload type.
 */
enum class ScreenRecordModule(
    val uploadType: String,
    private val uploadUrlReceived: Event,
    private val uploadSucceeded: Event
) {
    FRONT_ID("frontId", Event.FRONT_ID_RECORDING_UPLOAD_URL_RECEIVED, Event.FRONT_ID_RECORDING_UPLOADED),
    BACK_ID("backId", Event.BACK_ID_RECORDING_UPLOAD_URL_RECEIVED, Event.BACK_ID_RECORDING_UPLOADED),
    SELFIE("selfie", Event.SELFIE_RECORDING_UPLOAD_URL_RECEIVED, Event.SELFIE_RECORDING_UPLOADED);

    fun recordingFile(repository: IncodeWelcomeRepository): File =
        File(repository.screenRecordingsDirectory, "$uploadType.mp4")

    fun deleteRecording(repository: IncodeWelcomeRepository) {
        // The Boolean from File.delete is ignored, so a missing file is not treated as an error.
        recordingFile(repository).delete()
    }

    companion object {
        @JvmStatic
        fun uploadUrlReceivedEvent(module: ScreenRecordModule): Event = module.uploadUrlReceived

        @JvmStatic
        fun uploadSucceededEvent(module: ScreenRecordModule): Event = module.uploadSucceeded

        @JvmStatic
        fun deleteAllRecordings(repository: IncodeWelcomeRepository) {
            values().forEach { it.deleteRecording(repository) }
        }
    }
}
