/*
 * Steps through a list built by prepareVideoSelfieSteps. nextStep finishes the old step's
 * progress, sets up the next one, and runs results processing once the list runs out. Camera
 * frames reach onPreviewFrame on the main thread and are ignored before start and while a session
 * call is in flight, so frames start no new call until the last one answers. Every session call
 * goes through request, which holds the busy flag, stores itself for retryProcessing and turns
 * network failures into a retry prompt. The question and voice consent callbacks check the current
 * step's type and do nothing on any other step.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.SystemClock
import com.telrofen.recogkitandroid.IdCaptureKitAndroid
import com.telrofen.welcome_sdk.commons.RecogManager
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.VideoSelfieLocalQuestion
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter
import com.telrofen.welcome_sdk.ui.camera.id_validation.ValidationFeedback
import com.telrofen.welcome_sdk.ui.camera.video_selfie.UiState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentFaceRecognitionState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps.FaceScan
import com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps.IdSideScan
import com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps.Questions
import com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps.VideoSelfieStep
import com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps.VoiceConsent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Runs the video selfie while the screen records: the user's face in the selfie frame (sent to the session), the
 * ID's sides in the ID frame (face match mode), the questions (the host's, or the session's), and the voice
 * consent with the face kept in the circle; then the session's face is processed and the screen is done.
 */
class VideoRecordingPresenter(
    private val repository: IncodeWelcomeRepository,
    idCaptureKitAndroidObservable: Observable<IdCaptureKitAndroid>,
    private val selfieFaceDetector: IncodeSelfieFaceDetector,
    private val view: VideoRecordingContract.View,
    private val recogManager: RecogManager,
) : CameraPresenter(view.cameraView, repository), VideoRecordingContract.Presenter {

    /**
     * Holds the kit subscription and every session call. It is cleared on back and disposed on
     * destroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Null until the kit observable emits; until then, ID frames are skipped.
     */
    private var idCaptureKit: IdCaptureKitAndroid? = null

    private var selfieMode = VideoSelfie.SelfieMode.SELFIE_MATCH
    private var questions = ArrayList<VideoSelfieLocalQuestion>()
    private var consentText: String? = null
    private var isAudioDisabled = false

    private val steps = mutableListOf<VideoSelfieStep>()
    /**
     * Starts at -1 so that the first nextStep lands on index 0.
     */
    private var stepIndex = -1
    /**
     * Set when a step is left, and also when the consent's done button is tapped.
     */
    private var previousStep: VideoSelfieStep? = null
    /**
     * Set by start and cleared by back and destroy; while it is false, frames are ignored.
     */
    private var started = false
    /**
     * True from the moment a request is made until it succeeds or fails.
     */
    private var busy = false
    /**
     * Reset to 0 each time a face step begins.
     */
    private var faceErrors = 0
    /**
     * Only IN_PROGRESS makes voice consent frames check that the face is still there.
     */
    private var voiceConsentState = VoiceConsentFaceRecognitionState.IDLE
    private var recordingStart = 0L
    /**
     * Zero until restartAudioRecording first sets it.
     */
    private var segmentStart = 0L
    /**
     * Replays the last request; it stays null until the first request is made.
     */
    private var retryAction: (() -> Unit)? = null

    init {
        // Subscribed without a scheduler, so the kit is set on whatever thread the observable
        // emits from.
        disposables.add(idCaptureKitAndroidObservable.subscribe({ idCaptureKit = it }, { view.onError(it) }))
    }

    /**
     * Null before the first step, when the index is -1, and after the last step.
     */
    private val currentStep: VideoSelfieStep?
        get() = steps.getOrNull(stepIndex)

    override fun onCreate(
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
    ) {
        // Stored for prepareVideoSelfieSteps, which reads these fields.
        this.selfieMode = selfieMode
        this.questions = questions
        this.consentText = consentText
        this.isAudioDisabled = isAudioDisabled
    }

    /** The steps of this video selfie: the face; both ID sides in face match mode; the questions; the voice consent unless audio is off. */
    override fun prepareVideoSelfieSteps() {
        // Once started, the list is frozen, so a late call cannot reset the step being run.
        if (started) return
        steps.clear()
        stepIndex = -1
        steps.add(FaceScan())
        // For example, face match mode with audio gives five steps: face, front, back, questions,
        // consent. Selfie match mode with audio off gives two.
        if (selfieMode == VideoSelfie.SelfieMode.FACE_MATCH) {
            steps.add(IdSideScan(IdScan.IdType.FRONT))
            steps.add(IdSideScan(IdScan.IdType.BACK))
        }
        // The questions are copied, so questions downloaded later go into the step's copy and not
        // into the host's list.
        steps.add(Questions(ArrayList(questions)))
        if (!isAudioDisabled) {
            // A missing consent text still adds the step, with an empty text.
            steps.add(VoiceConsent(consentText.orEmpty()))
        }
    }

    override fun start() {
        if (started) return
        // Prepares with whatever onCreate last stored.
        if (steps.isEmpty()) prepareVideoSelfieSteps()
        started = true
        // The zero point for the timer text.
        recordingStart = SystemClock.elapsedRealtime()
        // Moves from -1 to the first step, always the face scan.
        nextStep()
        startAutoCapture()
    }

    /** Started once its steps are prepared: the screen then makes its camera, whose preview starts the recording. */
    override fun isStarted(): Boolean = steps.isNotEmpty()

    override fun getPreviousStep(): VideoSelfieStep? = previousStep

    private fun nextStep() {
        // Closes the step being left; on the first call the index is -1 and there is none to
        // close.
        currentStep?.let {
            view.finishVideoSelfieProgressStep(it.scanState)
            previousStep = it
        }
        stepIndex++
        val step = currentStep
        // Past the last step, results are processed and no further step starts.
        if (step == null) {
            processResults()
            return
        }
        view.startVideoSelfieProgressStep(step.scanState)
        // A questions step with no questions downloads them first; otherwise it shows the current
        // question.
        when (step) {
            is FaceScan -> {
                faceErrors = 0
                view.setSelfieUIVisible(true, null)
                view.setSelfieUIState(UiState.NEUTRAL, faceErrors)
            }
            is IdSideScan -> {
                // The frame is keyed by step position, so in face match mode the front uses 1 and
                // the back uses 2.
                view.setIdFrameVisible(step.side, true, stepIndex)
                view.setIdFrameColor(step.side, UiState.REGULAR, stepIndex)
            }
            is Questions -> if (step.questions.isEmpty()) downloadQuestionsAndVoiceConsentText(false) else showQuestion(step)
            is VoiceConsent -> {
                view.setVoiceConsentText(step.text)
                view.setVoiceConsentUIVisible(true)
                view.setVoiceConsentCameraOverlay(true, null)
                view.setVoiceConsentFaceRecognitionUIVisible(true)
                // In LISTENING, frames do not check the face yet; that starts at IN_PROGRESS.
                setVoiceConsentFaceRecognitionState(VoiceConsentFaceRecognitionState.LISTENING)
            }
        }
    }

    /** Each camera frame goes to the current step on the main thread, then the next frame is asked for. */
    override fun processPreviewFrame(source: Observable<Bitmap>, nextFrame: Runnable): Observable<Any> =
        source.observeOn(AndroidSchedulers.mainThread()).map { frame ->
            onPreviewFrame(frame)
            // The next frame is asked for only after this one is handled, so frames are taken one
            // at a time.
            nextFrame.run()
            frame
        }

    /**
     * A taken picture is handled like a preview frame.
     */
    override fun onPictureTaken(bitmap: Bitmap) = onPreviewFrame(bitmap)

    /**
     * A camera frame: the face step looks for one face inside the screen's frame, an ID step for its side of the
     * ID; the voice consent checks the face stays in view while the user speaks.
     */
    fun onPreviewFrame(frame: Bitmap) {
        // This keeps a second call from starting while one is still in flight.
        if (!started || busy) return
        when (val step = currentStep) {
            is FaceScan -> checkFace(frame)
            is IdSideScan -> checkId(step, frame)
            is VoiceConsent -> if (voiceConsentState == VoiceConsentFaceRecognitionState.IN_PROGRESS &&
                findFace(frame) == null
            ) {
                // The face went missing while the consent was being spoken; the step stays as it
                // is.
                view.setVoiceConsentFaceMatchErrorUiState()
            }
            else -> Unit
        }
    }

    /**
     * Returns the face only when there is exactly one and, if the screen sets a constraint, it
     * lies wholly inside. No face or two faces both give null.
     */
    private fun findFace(frame: Bitmap): Rect? {
        val faces = selfieFaceDetector.detectFaces(frame)
        val constraint = view.positionConstraint
        return faces.singleOrNull()?.takeIf { constraint == null || constraint.contains(it) }
    }

    private fun checkFace(frame: Bitmap) {
        val face = findFace(frame)
        // A frame without a usable face counts as an error and waits for the next frame.
        if (face == null) {
            faceErrors++
            view.setSelfieUIState(UiState.ERROR, faceErrors)
            return
        }
        view.setSelfieUIState(UiState.SUCCESS, faceErrors)
        // Only the face's pixels are sent, together with their rect in frame coordinates.
        val crop = Bitmap.createBitmap(frame, face.left, face.top, face.width(), face.height())
        // For example, a face from (100,200) to (300,450) gives x 100, y 200, width 200 and height
        // 250.
        val rect = mapOf(
            "x" to face.left.toFloat(), "y" to face.top.toFloat(),
            "width" to face.width().toFloat(), "height" to face.height().toFloat(),
        )
        // On success the selfie frame is hidden and the ID or questions step follows.
        request(VideoSelfieScanState.SCANNING_FACE, repository.addFaceVideoSelfie(BitmapUtils.getBase64FromBitmap(crop), rect, true)) {
            view.setSelfieUIVisible(false, null)
            nextStep()
        }
    }

    private fun checkId(step: IdSideScan, frame: Bitmap) {
        // While the kit is still loading, the frame is skipped without any feedback.
        val kit = idCaptureKit ?: return
        val result = kit.captureId(frame, false)
        // Frames scoring below the threshold are ignored silently; for example, 0.97 shows
        // nothing.
        if (result.cls < ID_CLASSIFIER_THRESHOLD) return
        val expected = if (step.side == IdScan.IdType.BACK) "back" else "front"
        // A wrong side shows flip feedback and waits for another frame.
        if (result.side != expected) {
            view.showFeedbackId(ValidationFeedback.ERROR_FLIP_DOCUMENT_VERTICALLY, FEEDBACK_TIME_MS)
            return
        }
        view.setIdFrameColor(step.side, UiState.SUCCESS, stepIndex)
        view.showFeedbackId(ValidationFeedback.SUCCESS, FEEDBACK_TIME_MS)
        // Each side's comparison is given the video selfie's path.
        val compare = if (step.side == IdScan.IdType.BACK) {
            repository.videoSelfieCompareBackId(repository.videoSelfiePath)
        } else {
            repository.videoSelfieCompareFrontId(repository.videoSelfiePath)
        }
        request(step.scanState, compare) {
            view.setIdFrameVisible(step.side, false, stepIndex)
            nextStep()
        }
    }

    private fun showQuestion(step: Questions) {
        // With no current question, as when a download brought none back, the step moves on.
        val question = step.current ?: return nextStep()
        view.setTapToAnswerLayoutVisible(true)
        view.setTapToAnswerContentVisible(true)
        // Only the first question gets the delayed intro.
        view.showQuestion(question.question, step.index == 0)
    }

    /** The session's questions, when the host gave none. */
    override fun downloadQuestionsAndVoiceConsentText(isRetry: Boolean) {
        val step = currentStep as? Questions ?: return
        view.startVideoSelfieProgressStep(VideoSelfieScanState.DOWNLOADING_QUESTIONS)
        // Makes three calls with indices 0, 1 and 2; concat runs them one after another, and
        // toList gathers them into one list emitted once.
        val downloads = (0 until DOWNLOADED_QUESTIONS).map { repository.getQuestionAndAnswer(it, true) }
        request(VideoSelfieScanState.DOWNLOADING_QUESTIONS, Observable.concat(downloads).toList().toObservable()) { list ->
            list.forEach { step.questions.add(VideoSelfieLocalQuestion(it.question, it.answer)) }
            showQuestion(step)
        }
    }

    override fun onSelectAnswer(action: Int) {
        val step = currentStep as? Questions ?: return
        // Each call appends, so two taps on one question leave two entries.
        step.answers.add(action)
        view.setTapToAnswerResultVisible(true)
    }

    override fun onContinueClicked() {
        val step = currentStep as? Questions ?: return
        step.index++
        view.setTapToAnswerResultVisible(false)
        // After the last question, the layout is hidden and the consent step or results processing
        // follows.
        if (step.current != null) {
            showQuestion(step)
        } else {
            view.setTapToAnswerLayoutVisible(false)
            nextStep()
        }
    }

    override fun onMessageConfirmed(action: Int) {
        // Only the preview-ready action counts, and only after the steps are prepared and before
        // they start.
        if (action == VideoSelfieViewModelLegacy.ACTION_PREVIEW_READY && !started && steps.isNotEmpty()) {
            start()
        }
    }

    override fun setVoiceConsentFaceRecognitionState(state: VoiceConsentFaceRecognitionState) {
        // Stored first, so frames see the new state straight away.
        voiceConsentState = state
        when (state) {
            VoiceConsentFaceRecognitionState.LISTENING -> view.playWaveformAnimation(false)
            VoiceConsentFaceRecognitionState.IN_PROGRESS -> view.playWaveformAnimation(true)
            else -> Unit
        }
    }

    /** The answer's audio is the screen recording's: its segment starts again now. */
    override fun restartAudioRecording() {
        segmentStart = SystemClock.elapsedRealtime()
    }

    override fun tagRecordingSegmentROIStart() {
        // For example, a segment starting 95,000 ms after the recording started shows 01:35.
        view.updateRecordingTimer(formatElapsed(segmentStart - recordingStart))
    }

    /** The user read the consent: the session's face is checked against it. */
    override fun onTapWhenDoneButtonClicked() {
        val step = currentStep as? VoiceConsent ?: return
        view.playWaveformAnimation(false)
        view.showProcessingUI()
        view.startVideoSelfieProgressStep(VideoSelfieScanState.PROCESSING_VOICE_CONSENT)
        // This checks with processFaceVideoSelfie(false); results processing uses true.
        request(VideoSelfieScanState.PROCESSING_VOICE_CONSENT, repository.processFaceVideoSelfie(false)) { response ->
            if (response.isRecognized) {
                view.setVoiceConsentUIDone(true)
                view.setVoiceConsentUIVisible(false)
                nextStep()
            } else {
                view.hideProcessingUI()
                view.setVoiceConsentFaceMatchErrorUiState()
                view.setVoiceConsentRetryFaceRecognitionUiState()
            }
        }
        // Set at once, before the answer arrives.
        previousStep = step
    }

    override fun onSpeechToTextTryAgainClicked() {
        restartVoiceConsent()
    }

    override fun onVoiceConsentDialogTryAgain() {
        restartVoiceConsent()
    }

    private fun restartVoiceConsent() {
        if (currentStep !is VoiceConsent) return
        view.restartVoiceConsentUiOnStart()
        setVoiceConsentFaceRecognitionState(VoiceConsentFaceRecognitionState.LISTENING)
    }

    /**
     * Reached from nextStep once every step has passed.
     */
    private fun processResults() {
        view.showProcessingUI()
        view.startVideoSelfieProgressStep(VideoSelfieScanState.PROCESSING_RESULTS)
        request(VideoSelfieScanState.PROCESSING_RESULTS, repository.processFaceVideoSelfie(true)) {
            // NotRecording marks the end of the progress.
            view.startVideoSelfieProgressStep(VideoSelfieScanState.NotRecording)
            view.showAllDone()
            view.done()
        }
    }

    override fun retryProcessing(isRetry: Boolean) {
        retryAction?.invoke()
    }

    /** The answers' audio is in the screen recording, so the recording goes on to the upload as it is. */
    override fun concatAudioVideo(result: VideoSelfieResult) {
        view.onCompletedConcatAudioVideo(result)
    }

    override fun onBackPressed() {
        // clear rather than dispose, so later calls can still be added and run.
        started = false
        disposables.clear()
    }

    override fun onDestroy() {
        // The camera presenter's teardown runs first.
        super<CameraPresenter>.onDestroy()
        started = false
        // After dispose, anything added is disposed at once, so requests made later never run.
        disposables.dispose()
    }

    /** Runs a call of the session; a network failure can be retried from the screen, any other failure ends it. */
    private fun <T : Any> request(state: VideoSelfieScanState, call: Observable<T>, onSuccess: (T) -> Unit) {
        busy = true
        // The retry replays this same observable with the same state and callback.
        retryAction = { request(state, call, onSuccess) }
        disposables.add(
            call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe({
                    busy = false
                    onSuccess(it)
                }, {
                    busy = false
                    // A lost connection shows a retry prompt for this state; any other failure
                    // goes to onError.
                    if (it.isNoConnectivityException()) view.showNoNetworkMessage(state) else view.onError(it)
                })
        )
    }

    private fun formatElapsed(millis: Long): String {
        // For example, 125,000 ms is 125 s, which gives 02:05; integer division drops the leftover
        // milliseconds.
        val seconds = millis / 1000
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    companion object {
        /**
         * checkId ignores frames whose class score is below this value.
         */
        private const val ID_CLASSIFIER_THRESHOLD = 0.98f
        /**
         * Passed to showFeedbackId as presentedTime.
         */
        private const val FEEDBACK_TIME_MS = 1500
        /**
         * The number of session questions downloaded, at indices 0 to 2.
         */
        private const val DOWNLOADED_QUESTIONS = 3
    }
}
