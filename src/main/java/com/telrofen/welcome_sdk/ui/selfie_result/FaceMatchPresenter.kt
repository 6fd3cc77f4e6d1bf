/*
 * Runs the face-match step: it sets the first view state, waits for the screen-recording module,
 * processes the face on the IO scheduler, then shows the result on the main thread before passing
 * it to the emitter. When liveness is off, a one-second pause replaces the result animation. In
 * test mode the fixed testModeResult is sent in place of the real result. Any error is logged and
 * sent as an ERROR result. The pipeline's subscription is kept in disposables, which onDestroy
 * disposes.
 */
package com.telrofen.welcome_sdk.ui.selfie_result

import Yj.e_2
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.commons.VideoRecordingStatus
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.modules.ScreenRecordModule
import com.telrofen.welcome_sdk.results.FaceMatchResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import im.Logger
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class FaceMatchPresenter(
    private val view: FaceMatchContract.View,
    private val repository: IncodeWelcomeRepository,
    private val livenessOnly: Boolean,
    private val isSubmitOnly: Boolean,
    private val testMode: Boolean,
    private val emitter: e_2<FaceMatchResult>,
    private val faceMatch: FaceMatch,
    private val viewStateGenerator: FaceMatchViewStateGenerator = FaceMatchViewStateGenerator(repository),
    private val mainScheduler: Scheduler = AndroidSchedulers.mainThread(),
    private val ioScheduler: Scheduler = Schedulers.io()
) : BaseModulePresenter(view),
    FaceMatchContract.Presenter {

    private var isLivenessCheckShown = false

    val disposables = CompositeDisposable()

    /**
     * Built only on first use, so faceMatch.categories is read when a test-mode result is first
     * published; -1.0 fills every confidence field.
     */
    private val testModeResult by lazy {
        FaceMatchResult(
            emulatorValue = ResultCode.EMULATOR_DETECTED,
            faceMatchConfidence = -1.0,
            secondFaceMatchConfidence = -1.0,
            livenessConfidence = -1.0,
            maskConfidence = -1.0,
            modules = faceMatch.categories
        )
    }

    // When set, only a plain progress indicator is shown instead of the generated view state
    private val showProgressOnly = isSubmitOnly || !faceMatch.livenessEnabled

    override fun handleUserCancelled() {
        publishResult(
            emitter,
            FaceMatchResult(
                emulatorValue = ResultCode.USER_CANCELLED,
                modules = faceMatch.categories
            )
        )
    }

    override fun onDestroy() {
        disposables.dispose()
    }

    /**
     * The steps run in order: view setup, then the recording wait, then face processing, so the
     * request starts only after the screen shows its first state.
     */
    override fun startProcessing() {
        val result = setupInitialViewState()
            .andThen(VideoRecordingStatus.waitForModules(listOf(ScreenRecordModule)))
            .andThen(processFace().subscribeOn(ioScheduler))
            .onErrorResumeNext { error: Throwable -> Single.error<FaceMatchResult>(error) }
            .observeOn(mainScheduler)
            .flatMap { result ->
                val proceed =
                    if (!faceMatch.livenessEnabled) {
                        // With liveness off, no animation or result screen is shown; the
                        // one-second timer only holds the progress view before publishing.
                        Completable.timer(1L, TimeUnit.SECONDS)
                    } else {
                        view.startAnimation().andThen(proceedWithResults(result))
                    }
                proceed.andThen(Single.just(result))
            }
            .subscribe(::publishResultOrDefaultToTestModeIfEnabled) { error ->
                Logger.logError(error)
                // Any failure in setup, recording wait, processing or animation ends here, so the
                // emitter still gets exactly one result.
                publishResult(FaceMatchResult(ResultCode.ERROR, modules = faceMatch.categories))
            }
        disposables.add(result)
    }

    /**
     * Shows the result, waits one second, then shows the liveness-check screen, then waits
     * resultDisplayDelay(). In submit-only mode that totals 1 + 3 = 4 seconds before completing,
     * otherwise 1 + 1 = 2.
     */
    private fun proceedWithResults(face: FaceMatchResult): Completable =
        Completable.fromAction {
            if (isSubmitOnly) {
                view.showResultSubmitOnlyMode(face)
            } else {
                view.showResultAnimationMode(face)
            }
        }
            .delay(1L, TimeUnit.SECONDS, mainScheduler)
            .doOnComplete { view.showLivenessCheckResult(!livenessOnly) }
            .delay(resultDisplayDelay(), TimeUnit.SECONDS, mainScheduler)

    // Submit-only mode keeps the result on screen longer
    private fun resultDisplayDelay(): Long = if (isSubmitOnly) 3L else 1L

    private fun publishResultOrDefaultToTestModeIfEnabled(result: FaceMatchResult) {
        publishResult(if (testMode) testModeResult else result)
    }

    private fun publishResult(result: FaceMatchResult) {
        publishResult(emitter, result)
    }

    /**
     * Progress-only mode calls the view right away on the main scheduler. Otherwise the
     * generator's state is shown once it arrives, and its value is dropped so the chain continues
     * as a Completable.
     */
    private fun setupInitialViewState(): Completable {
        return if (showProgressOnly) {
            Completable.fromAction { view.showProgressWithoutAnimation(!faceMatch.livenessEnabled) }
                .subscribeOn(mainScheduler)
        } else {
            viewStateGenerator.generate(faceMatch)
                .observeOn(mainScheduler)
                .doOnSuccess(view::showViewState)
                .ignoreElement()
        }
    }

    private fun processFace(): Single<FaceMatchResult> =
        when {
            // With more than one category, two requests run (backward flag false and true). The
            // zip waits for both, then builds the result from the forward response with the
            // backward response's score passed in.
            faceMatch.categories.size > 1 -> {
                val cameraFacing = repository.processFace(faceMatch.cameraFacing, false)
                val cameraFacingBackward = repository.processFace(faceMatch.cameraFacing, true)
                cameraFacing.zipWith(cameraFacingBackward) { front, backward ->
                    front.toFaceMatchResult(faceMatch.categories, faceMatch.cameraFacing, backward.score())
                }
            }
            // Reached only with at most one category, that one being FIRST: a single forward
            // request whose response is converted without an extra score.
            faceMatch.categories.contains(IdCategory.FIRST) -> {
                val forward = repository.processFace(faceMatch.cameraFacing, false)

                forward.flatMap { response -> Single.just(response.toFaceMatchResult(faceMatch.categories, faceMatch.cameraFacing)) }
            }
            else -> {
                // Any other single category, or an empty list, makes one backward request and
                // passes that response's own score as the extra value.
                val backward = repository.processFace(faceMatch.cameraFacing, true)

                backward.flatMap { response -> Single.just(response.toFaceMatchResult(faceMatch.categories, faceMatch.cameraFacing, response.score())) }
            }
        }
}
