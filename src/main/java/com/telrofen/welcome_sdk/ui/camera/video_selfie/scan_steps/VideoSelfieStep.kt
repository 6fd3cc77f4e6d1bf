package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps

import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState

/**
 * One step of the video selfie, in the order the presenter runs them: the face, the ID's sides, the questions,
 * the voice consent.
 */
sealed class VideoSelfieStep(val scanState: VideoSelfieScanState)

/** The user's face, in the selfie frame. */
class FaceScan : VideoSelfieStep(VideoSelfieScanState.SCANNING_FACE)

/** One side of the user's ID, in the ID frame. */
class IdSideScan(val side: IdScan.IdType) : VideoSelfieStep(
    if (side == IdScan.IdType.BACK) VideoSelfieScanState.SCANNING_ID_BACK else VideoSelfieScanState.SCANNING_ID_FRONT
)

/** The consent text, read out loud while the face stays in the circle. */
class VoiceConsent(val text: String) : VideoSelfieStep(VideoSelfieScanState.VOICE_CONSENT)
