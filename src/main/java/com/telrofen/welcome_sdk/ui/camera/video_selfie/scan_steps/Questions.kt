package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps

import com.telrofen.welcome_sdk.data.local.VideoSelfieLocalQuestion
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState

/**
 * The questions the user answers on camera, one after the other, with the answers picked.
 */
class Questions(val questions: MutableList<VideoSelfieLocalQuestion>) :
    VideoSelfieStep(VideoSelfieScanState.ANSWERING_QUESTIONS) {

    var index = 0
    val answers = mutableListOf<Int>()

    val current: VideoSelfieLocalQuestion?
        get() = questions.getOrNull(index)
}
