package com.telrofen.welcome_sdk.ui.id_capture

/** Why the server did not accept an uploaded side of the ID. */
internal sealed class IdCaptureUploadError : Throwable() {
    class Glare : IdCaptureUploadError()
    class Blur : IdCaptureUploadError()
    class NoDocumentDetected : IdCaptureUploadError()
    class WrongSide : IdCaptureUploadError()
    class UnacceptableId : IdCaptureUploadError()
    class Shadow : IdCaptureUploadError()
    class Readability : IdCaptureUploadError()
    class RetryCountLimit : IdCaptureUploadError()
}
