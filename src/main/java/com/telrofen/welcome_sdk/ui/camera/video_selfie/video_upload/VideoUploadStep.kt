package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload

/** The steps of the video selfie's upload, in order: join the recordings, get the upload URL, upload. */
enum class VideoUploadStep {
    CONCATENATE,
    GENERATE_URL,
    UPLOAD
}
