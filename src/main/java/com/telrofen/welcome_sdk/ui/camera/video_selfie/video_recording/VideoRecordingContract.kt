/*
 * Pairs the recording screen with its presenter. The presenter drives the screen through View:
 * progress steps, the selfie and ID frames with their feedback, the question prompts and the voice
 * consent panel. The screen reports camera readiness, answers, button taps and its lifecycle
 * through Presenter. onCreate hands the settings over before the steps are prepared.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import com.telrofen.welcome_sdk.data.local.VideoSelfieLocalQuestion
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter
import com.telrofen.welcome_sdk.ui.camera.id_validation.ValidationFeedback
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint
import com.telrofen.welcome_sdk.ui.camera.video_selfie.UiState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentFaceRecognitionState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps.VideoSelfieStep

interface VideoRecordingContract {

    interface View {
        /** The screen as the camera presenter sees it: its preview, context and messages. */
        val cameraView: CameraPresenter.CameraView

        /** Where the face (or the ID) has to lie in the camera frame; null when anywhere will do. */
        val positionConstraint: FacePositionConstraint?

        fun onBackPressed(): Boolean
        /**
         * Receives a failure to load the ID kit, and any session call that fails for a reason
         * other than lost connectivity.
         */
        fun onError(t: Throwable)
        /**
         * Called once results processing succeeds, after showAllDone.
         */
        fun done()
        fun onVideoRecordingPermissionDenied()
        /**
         * Receives the result the presenter was handed, unchanged.
         */
        fun onCompletedConcatAudioVideo(result: VideoSelfieResult)
        fun onVoiceConsentTotalFailure(e: Throwable)
        fun continueWithVoiceConsentAnswerProcess()
        /**
         * Receives each step's scan state as it begins, plus DOWNLOADING_QUESTIONS,
         * PROCESSING_VOICE_CONSENT, PROCESSING_RESULTS and NotRecording, none of which gets a
         * matching finish call.
         */
        fun startVideoSelfieProgressStep(state: VideoSelfieScanState)
        /**
         * Called with a step's own scan state when the presenter leaves that step.
         */
        fun finishVideoSelfieProgressStep(state: VideoSelfieScanState)
        /**
         * Shown when a session call fails for lack of network. The state names the call, and
         * retryProcessing replays it.
         */
        fun showNoNetworkMessage(state: VideoSelfieScanState)
        fun showProcessingUI()
        fun hideProcessingUI()
        fun showAllDone()
        /**
         * Takes mm:ss text, for example 01:35.
         */
        fun updateRecordingTimer(elapsedTime: String?)
        fun showCameraReconfigurationUi(isTemporary: Boolean)
        fun hideCameraReconfigurationUi()
        fun showCircleCameraOutline()
        fun hideCircleCameraOutline()
        fun setBackgroundFullscreenOverlayVisible(visible: Boolean)
        fun showPassportOverlay()
        fun hidePassportOverlay()

        fun setSelfieUIVisible(visible: Boolean, runnable: Runnable?)
        /**
         * errorCounter counts the frames without a usable face since the face step began.
         */
        fun setSelfieUIState(state: UiState?, errorCounter: Int)

        /**
         * index is the presenter's step position: in face match mode, 1 for the front and 2 for
         * the back.
         */
        fun setIdFrameVisible(type: IdScan.IdType, visible: Boolean, index: Int)
        fun setIdFrameColor(type: IdScan.IdType, state: UiState, index: Int)
        /**
         * The presenter passes 1500 as presentedTime.
         */
        fun showFeedbackId(feedback: ValidationFeedback, presentedTime: Int)
        fun setFeedbackIdVisible(visible: Boolean, feedbackType: Int)
        fun setFeedbackTopVisible(visible: Boolean, showIdStatus: Boolean)
        fun setFeedbackCenterVisible(visible: Boolean)
        fun setFeedbackBottomVisible(visible: Boolean)
        fun showFeedbackCenter(string: String?)
        fun showFeedbackBottom(id: Int)

        /**
         * isDelayedIntro is true only for the first question.
         */
        fun showQuestion(questionText: String, isDelayedIntro: Boolean)
        fun showTextToSpeechInstructions()
        fun setTapToAnswerLayoutVisible(visible: Boolean)
        fun setTapToAnswerContentVisible(isTapToAnswerContentVisible: Boolean)
        fun setTapToAnswerResultVisible(isTapToAnswerResultVisible: Boolean)
        fun setTapToAnswerButtonText(resId: Int)

        fun setVoiceConsentText(text: String)
        fun setVoiceConsentUIVisible(visible: Boolean)
        fun setVoiceConsentUIDone(done: Boolean)
        fun setVoiceConsentCameraOverlay(show: Boolean, runnable: Runnable?)
        fun setVoiceConsentPlaceholderFaceVisible(visible: Boolean)
        fun setVoiceConsentFaceRecognitionUIVisible(visible: Boolean)
        fun setVoiceConsentFaceRecognitionUIState(state: UiState?, messageResId: Int)
        fun setVoiceConsentFaceMatchErrorUiState()
        fun setVoiceConsentRetryFaceRecognitionUiState()
        fun restartVoiceConsentUiOnStart()
        fun playWaveformAnimation(enter: Boolean)
    }

    interface Presenter {
        /**
         * The selfie mode, questions, consent text and audio flag given here shape the steps, so
         * this call must come before prepareVideoSelfieSteps.
         */
        fun onCreate(
            showIntro: Boolean,
            showHint: Boolean,
            selfieMode: VideoSelfie.SelfieMode,
            isRecognitionEnabled: Boolean,
            showFaceGuide: Boolean,
            useFrontCamera: Boolean,
            showTimer: Boolean,
            showCloseButton: Boolean,
            useLocalization: Boolean,
            showExitConfirmation: Boolean,
            showBlurHint: Boolean,
            observationLimit: Int,
            questions: ArrayList<VideoSelfieLocalQuestion>,
            showGlareHint: Boolean,
            showSpoofHint: Boolean,
            consentText: String?,
            isAudioDisabled: Boolean,
            letterTimeout: Int,
        )

        /**
         * Does nothing once started.
         */
        fun prepareVideoSelfieSteps()
        /**
         * Prepares the steps if there are none yet, then begins the first one; a second call does
         * nothing.
         */
        fun start()
        /**
         * True as soon as the steps exist, even before start has run.
         */
        fun isStarted(): Boolean
        fun getPreviousStep(): VideoSelfieStep?
        fun onMessageConfirmed(action: Int)
        /**
         * Appends the action to the current question step's answers; it is ignored on any other
         * step.
         */
        fun onSelectAnswer(action: Int)
        fun onContinueClicked()
        /**
         * Runs only while the questions step is current.
         */
        fun downloadQuestionsAndVoiceConsentText(isRetry: Boolean)
        fun setVoiceConsentFaceRecognitionState(state: VoiceConsentFaceRecognitionState)
        fun restartAudioRecording()
        fun tagRecordingSegmentROIStart()
        fun onTapWhenDoneButtonClicked()
        fun onSpeechToTextTryAgainClicked()
        fun onVoiceConsentDialogTryAgain()
        /**
         * Replays the last session call with its callback; if no call was made yet, nothing
         * happens.
         */
        fun retryProcessing(isRetry: Boolean)
        fun concatAudioVideo(result: VideoSelfieResult)
        /**
         * Stops frame handling and cancels calls in flight; the presenter can still take new calls
         * afterwards.
         */
        fun onBackPressed()
        /**
         * Ends the presenter for good: any call made afterwards never runs.
         */
        fun onDestroy()
    }
}
